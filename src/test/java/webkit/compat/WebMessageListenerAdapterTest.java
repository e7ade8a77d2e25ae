/*
 * Drives WebMessageListenerAdapter through each role its constructors give it. Those roles are a
 * bridge from WebView post-message callbacks to a MessageListener, a typed listener registry, a
 * handler wrapper, a byte-buffer holder, a port factory, a front over AppMeasurementSdk, and an ad
 * loader that reports no fill. WebView objects are faked with reflection InvocationHandlers, and
 * timing runs through Robolectric's main looper.
 */
package webkit.compat;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import messaging.MessageListener;
import messaging.WebMessagePayload;
import reflection.KClass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WebMessageListenerAdapterTest {
    /** A message as the WebView hands it over: its string data and one port. */
    static InvocationHandler message() {
        InvocationHandler port = (proxy, method, args) -> null;
        // Answers getPorts with a one-element array holding a do-nothing port and every other
        // method with plain, so both the data and the port count can be checked.
        return (proxy, method, args) -> method.getName().equals("getPorts") ? new InvocationHandler[] {port} : "plain";
    }

    @Test
    public void postedMessagesReachTheListener() {
        List<WebMessagePayload> received = new ArrayList<>();
        WebMessageListenerAdapter adapter = new WebMessageListenerAdapter((MessageListener) received::add);
        InvocationHandler reply = (proxy, method, args) -> null;
        android.webkit.WebView view = new android.webkit.WebView(RuntimeEnvironment.getApplication());
        android.net.Uri origin = android.net.Uri.parse("https://example.com");
        // No WebView provider is present here, so payloads aren't supported and the string is delivered.
        adapter.onPostMessage(view, message(), origin, true, reply);
        assertEquals("plain", received.get(0).data);
        assertEquals(1, received.get(0).ports.length);

        assertArrayEquals(new String[] {"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"}, adapter.getSupportedFeatures());
    }

    @Test
    public void listenersHandlerAndBuffer() {
        // Each int-built adapter here serves one role: 2 as a listener registry, 6 as a handler, 7
        // as a port factory.
        WebMessageListenerAdapter list = new WebMessageListenerAdapter(2);
        List<Object> heard = new ArrayList<>();
        list.addListener(new KClass(String.class), heard::add);
        list.addListener(new KClass(Integer.class), value -> heard.add("int " + value));
        listeners.ListenerSet set = list.build();
        // Dispatch picks the listener by the value's class, so text reaches the String listener
        // and 3 the Integer one, in dispatch order.
        set.dispatch("text");
        set.dispatch(3);
        assertEquals(List.of("text", "int 3"), heard);

        WebMessageListenerAdapter handler = new WebMessageListenerAdapter(6);
        Runnable kept = () -> heard.add("ran");
        Runnable dropped = () -> heard.add("dropped");
        handler.postDelayed(kept, 10);
        handler.postDelayed(dropped, 10);
        handler.removeCallbacks(dropped);
        // Both runnables are due after 10 ms. Idling 20 ms runs only what is still queued, so just
        // kept runs and heard grows from two entries to three.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        assertEquals("ran", heard.get(2));
        assertEquals(3, heard.size());
        assertTrue(handler.getBoundaryInterface() instanceof Handler);

        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.position(3);
        // The buffer is left at position 3, and rewindAndGet must hand it back at position 0.
        assertEquals(0, ((ByteBuffer) new WebMessageListenerAdapter(buffer).rewindAndGet()).position());
        assertTrue(new WebMessageListenerAdapter(7).create(new loaders.LoaderRegistry() { }) instanceof ports.WebMessagePortImpl);
    }

    @Test
    public void measurementCallsReachTheApi() {
        WebMessageListenerAdapter adapter = new WebMessageListenerAdapter(new AppMeasurementSdk("notes", "app"));
        adapter.setValue("blue", "app", "favourite_colour");
        adapter.setValue("x", "app", "_internal");
        // Names starting with an underscore are left out unless the last argument is true, which
        // is why this query holds one entry and the next holds two.
        assertEquals(Map.of("favourite_colour", "blue"), adapter.queryMap("app", null, false));
        assertEquals(2, adapter.queryMap("app", null, true).size());
        Bundle property = new Bundle();
        property.putString("name", "trial");
        adapter.applyBundle(property);
        // The tr query finds the property named trial that was applied from the bundle; postBundle
        // with that name removes it again.
        assertEquals(1, adapter.queryList("app", "tr").size());
        adapter.postBundle("trial", "app", null);
        assertEquals(0, adapter.queryList("app", "tr").size());
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        adapter.setActivityLabels(activity, "List", null);
        assertEquals("List", adapter.getScreenName());
        // The screen class passed in is null, so the activity's own simple class name is reported
        // instead.
        assertEquals("Activity", adapter.getScreenClass());
        Bundle action = new Bundle();
        action.putString("event", "open");
        long id = adapter.nextId();
        adapter.runBundle(action);
        assertEquals("open", adapter.runBundleForResult(action).getString("_name"));
        // The first nextId and the two bundle runs together advance the counter by exactly 3
        // before the second nextId.
        assertEquals(id + 3, adapter.nextId());
        assertEquals("app", adapter.getOrigin());
        assertEquals("notes", adapter.getAppName());
        assertEquals("notes:app", adapter.getInstanceName());
        assertEquals(25, adapter.countFor("app"));
    }

    @Test
    public void loadAdReportsNoFillOnEitherPath() throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        // A null request fails at once with code 3, the ads library's no-fill code, so codes is
        // already filled when loadAd returns.
        WebMessageListenerAdapter.loadAd(RuntimeEnvironment.getApplication(), null, error -> codes.add(error.code));
        assertEquals(List.of(3), codes);

        RuntimeEnvironment.getApplication().getSharedPreferences("ads_flags", 0).edit()
                .putBoolean("client_background_loading", true).putBoolean("load_in_background", true).commit();
        // With both ads_flags preferences on, the load runs on another thread. The latch waits up
        // to five seconds for its callback, which must come from the thread named background.
        CountDownLatch done = new CountDownLatch(1);
        String[] thread = new String[1];
        WebMessageListenerAdapter.loadAd(RuntimeEnvironment.getApplication(),
                new com.google.android.gms.ads.AdRequest.Builder().build(), error -> {
                    thread[0] = Thread.currentThread().getName();
                    done.countDown();
                });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("background", thread[0]);
    }
}
