/*
 * Checks two groups of behaviour under Robolectric. The first is how RoundRectClip and PathClip
 * turn a ShapeModel into a view outline and clipping. The second is how IntentLauncher builds,
 * starts and reports on intents and ad overlays, along with its smaller cache, transform,
 * loader-factory and component-registrar roles. Launch tests read started intents back from
 * Robolectric shadows and collect callbacks in a Recorder. The preference flags that change intent
 * building are cleared after each test.
 */
package app.outline;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.firebase.components.Component;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import launcher.LaunchCallback;
import launcher.LaunchIntentInfo;
import launcher.LaunchResultListener;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OutlineTest {
    /**
     * One corner treatment shared by every corner of the models built below.
     */
    static final ShapeBuilder ROUND = new CornerTreatment();

    /**
     * Sizes go to ShapeModel clockwise from the top-left corner, each paired with ROUND, so
     * model(0, 8, 8, 0) rounds only the right side.
     */
    static ShapeModel model(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        return new ShapeModel(ROUND, new CornerSize(topLeft), ROUND, new CornerSize(topRight),
                ROUND, new CornerSize(bottomRight), ROUND, new CornerSize(bottomLeft));
    }

    /**
     * Fills a fresh Outline from whichever provider the clip installed on the view.
     */
    static Outline outlineOf(View view) {
        Outline outline = new Outline();
        view.getOutlineProvider().getOutline(view, outline);
        return outline;
    }

    @Test
    public void roundRectClipClipsToTheOutline() {
        View view = new View(RuntimeEnvironment.getApplication());
        RoundRectClip clip = new RoundRectClip(view);
        // Equal radii fit one rounded rectangle: the outline takes the bounds as given and the
        // shared radius 8.
        clip.update(view, model(8, 8, 8, 8), new RectF(0, 0, 100, 50));
        assertTrue(view.getClipToOutline());
        Rect rect = new Rect();
        Outline outline = outlineOf(view);
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 100, 50), rect);
        assertEquals(8, outline.getRadius(), 0);
    }

    @Test
    public void oneRoundedSideGrowsTheBoundsOnlyWhenAllowed() {
        View view = new View(RuntimeEnvironment.getApplication());
        RoundRectClip clip = new RoundRectClip(view);
        // Corners 0, 8, 8, 0 cannot be one rounded rectangle, so without adjustBounds the clip
        // leaves clipToOutline off.
        clip.update(view, model(0, 8, 8, 0), new RectF(0, 0, 100, 50));
        assertFalse(view.getClipToOutline());
        clip.adjustBounds = true;
        // With adjustBounds the rectangle is stretched past the square side by the radius: the
        // left edge moves from 0 to -8, so the left corners round outside the view and the visible
        // left side stays square.
        clip.update(view, model(0, 8, 8, 0), new RectF(0, 0, 100, 50));
        assertTrue(view.getClipToOutline());
        assertEquals(new RectF(-8, 0, 100, 50), clip.bounds);
        assertEquals(8, clip.radius, 0);
        // The mirror case rounds the left side, so the right edge grows from 100 to 108 instead.
        clip.update(view, model(8, 0, 0, 8), new RectF(0, 0, 100, 50));
        assertEquals(new RectF(0, 0, 108, 50), clip.bounds);
    }

    @Test
    public void pathClipSetsTheShapesPath() {
        View view = new View(RuntimeEnvironment.getApplication());
        PathClip clip = new PathClip(view);
        // Mixed corners, an ArcShapeBuilder one and two of size 10 on the left, go through
        // PathClip, which clips to a path rather than a rounded rectangle.
        clip.update(view, new ShapeModel(new ArcShapeBuilder(), new CornerSize(10), ROUND, new CornerSize(0),
                ROUND, new CornerSize(0), ROUND, new CornerSize(10)), new RectF(0, 0, 60, 40));
        assertTrue(view.getClipToOutline());
        RectF pathBounds = new RectF();
        clip.path.computeBounds(pathBounds, true);
        // The path's bounds match the given 60 by 40 rectangle exactly, so no corner shape spills
        // outside it.
        assertEquals(new RectF(0, 0, 60, 40), pathBounds);
        assertFalse(outlineOf(view).isEmpty());
    }

    @Test
    public void arcShapeBuilderAddsAQuarterArcThenALine() {
        Path path = new Path();
        // A corner of size 10 gives a path whose bounds are exactly the 10 by 10 square at the
        // origin.
        new ArcShapeBuilder().buildPath(10, 1f, new PathBuilder(path));
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 10, 10), bounds);
    }

    /**
     * Collects every launch callback as text, so a test can check both which callbacks fired and
     * their order with one list.
     */
    static final class Recorder implements LaunchCallback, LaunchResultListener {
        final List<String> heard = new ArrayList<>();

        @Override public void onLaunched() { heard.add("launched"); }
        @Override public void onResultCode(int resultCode) { heard.add("code " + resultCode); }
        @Override public void onLaunchResult(boolean launched) { heard.add("result " + launched); }
    }

    /**
     * Every launch here uses the same MIME type and target package; only URL, component, flags
     * string, useActivity and listener vary.
     */
    static LaunchIntentInfo info(String url, String component, String flags, boolean useActivity, LaunchResultListener listener) {
        return new LaunchIntentInfo(null, url, "text/html", "com.example.browser", component, flags, useActivity, listener);
    }

    @After
    public void resetFlags() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit().clear().commit();
        ads.client.ConfigFlags.store().put(com.google.android.gms.internal.ads.AdsFlag.OPEN_INTENT_NEW_TASK, false);
        ads.client.ConfigFlags.store().put(com.google.android.gms.internal.ads.AdsFlag.OPEN_INTENT_CONFIGURE, false);
    }

    @Test
    public void startIntentOpensOrStartsAndReportsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // Robolectric accepts any started intent until checkActivities is turned on, so both calls
        // succeed; the true form reports through onResultCode and the false form through
        // onLaunchResult, each after onLaunched.
        assertTrue(IntentLauncher.startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), recorder, recorder, true));
        assertTrue(IntentLauncher.startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com")), recorder, recorder, false));
        assertEquals(List.of("launched", "code 5", "launched", "result true"), recorder.heard);

        // From here an intent that resolves to no activity makes starting it throw, and
        // startIntent returns false and reports code 6 or result false, with no "launched" before
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        recorder.heard.clear();
        assertFalse(IntentLauncher.startIntent(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("nowhere:x")), recorder, recorder, true));
        assertFalse(IntentLauncher.startIntent(activity, new Intent("nowhere.ACTION"), recorder, recorder, false));
        assertEquals(List.of("code 6", "result false"), recorder.heard);
    }

    @Test
    public void launchOverlayBuildsTheIntentAndRefusesWhatItCannotOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        // Refused up front: no info, an empty URL, and a component string with no slash; none of
        // them starts an activity.
        assertFalse(IntentLauncher.launchOverlay(activity, null, recorder, recorder));
        assertFalse(IntentLauncher.launchOverlay(activity, info("", null, null, false, recorder), recorder, recorder));
        assertFalse(IntentLauncher.launchOverlay(activity, info("https://example.com", "no-slash", null, false, recorder), recorder, recorder));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The component splits at its first slash, giving class ".Main/x"; the flags string "nope"
        // ends up as no flags while the configure flag is off.
        assertTrue(IntentLauncher.launchOverlay(activity, info("https://example.com", "com.example.browser/.Main/x", "nope", false, recorder), recorder, recorder));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("text/html", intent.getType());
        assertEquals(new ComponentName("com.example.browser", ".Main/x"), intent.getComponent());
        assertEquals(0, intent.getFlags());

        // With the configure preference on, the flags string counts, parsed as a number, and the
        // session extra is added.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit().putBoolean("open_intent_configure", true).commit();
        IntentLauncher.launchOverlay(activity, info("https://example.com", null, "32", false, recorder), recorder, recorder);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(32, intent.getFlags());
        assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));

        // Configure is still on; adding new_task replaces the flags with FLAG_ACTIVITY_NEW_TASK,
        // sets user_opt_out and drops the session extra.
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit().putBoolean("open_intent_new_task", true).commit();
        IntentLauncher.launchOverlay(activity, info("https://example.com", null, null, false, recorder), recorder, recorder);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertTrue(intent.getBooleanExtra("android.support.customtabs.extra.user_opt_out", false));
        assertFalse(intent.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void openOverlayStartsTheAdActivityOrGoesThroughTheLauncher() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // A kind 1 parcel with VersionInfo(true) is sent straight to AdActivity.
        AdOverlayInfoParcel adActivity = new AdOverlayInfoParcel(1, null, new AdOverlayInfoParcel.VersionInfo(true), null, null, null, null, null);
        IntentLauncher.openOverlay(activity, adActivity, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", intent.getComponent().getClassName());
        // The activity must resolve in this test's package setup, not just be named in the intent.
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        assertTrue(intent.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        Bundle bundle = intent.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo");
        // The parcel sits in a Bundle under the same key as the extra that carries the Bundle, and
        // must compare equal once taken back out.
        assertEquals(adActivity, bundle.getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));

        Recorder recorder = new Recorder();
        // A kind 4 parcel goes through the launcher instead: its two hooks run first, in order,
        // then the launch reports to the recorder.
        AdOverlayInfoParcel launcher = new AdOverlayInfoParcel(4, null, new AdOverlayInfoParcel.VersionInfo(false),
                () -> heard.add("overlay"), () -> heard.add("hook"), () -> activity,
                info("https://example.com", null, null, false, recorder), recorder);
        IntentLauncher.openOverlay(RuntimeEnvironment.getApplication(), launcher, false);
        assertEquals(List.of("overlay", "hook"), heard);
        assertEquals(List.of("launched", "result true"), recorder.heard);
        // Starting from the application context rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, which was added even though the new_task preference is off.
        assertTrue((shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void cacheTransformLoaderAndRegistrarCalls() {
        IntentLauncher launcher = new IntentLauncher();
        // The cache role keeps nothing: a lookup right after a put for the same key still returns
        // null.
        launcher.put(null, file -> true);
        assertNull(launcher.getFile(null));

        ByteBuffer buffer = ByteBuffer.wrap(new byte[] {1, 2, 3});
        // Position 2 leaves one byte unread, yet the result holds all three, so the transform
        // copies the whole buffer rather than reading from the position.
        buffer.position(2);
        drawable.BufferedDrawable gif = () -> buffer;
        resources.Resource<Object> resource = new resources.Resource<Object>() {
            public Object get() { return gif; }
            public void recycle() { }
        };
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) launcher.transform(resource, new options.EncodeOptions()).get());

        List<String> built = new ArrayList<>();
        loading.Loader urls = new loading.Loader() { };
        // The factory passed to create is called exactly once, asked for a
        // RemoteUrl-to-InputStream loader, and its result becomes the StreamLoader's urlLoader.
        loading.Loader loader = launcher.create((model, data) -> {
            built.add(model.getSimpleName() + " to " + data.getSimpleName());
            return urls;
        });
        assertEquals(List.of("RemoteUrl to InputStream"), built);
        assertEquals(urls, ((streams.StreamLoader) loader).urlLoader);

        Component<String> named = Component.builder(String.class).name("named").factory(c -> "made").build();
        Component<Integer> plain = Component.of(7, Integer.class);
        // A named component comes back with its factory wrapped in NamedComponentFactory; an
        // unnamed one is returned as it was.
        List components = launcher.process(() -> List.of(named, plain));
        assertTrue(((Component) components.get(0)).getFactory() instanceof tracing.NamedComponentFactory);
        // A null container is enough here because the factory lambda never reads it, and the
        // wrapper still yields the original value.
        assertEquals("made", ((Component) components.get(0)).getFactory().create(null));
        assertEquals(plain, components.get(1));
    }
}
