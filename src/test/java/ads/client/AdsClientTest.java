/*
 * Exercises the ads client's binder plumbing under Robolectric. A recording stub sits behind a
 * settings proxy, so each call is marshalled through a Parcel and checked by name and argument,
 * and hand-built transactions show how the stub treats a foreign binder and an unknown code. Round
 * trips through the parcel creators check field ids, skipping and equality. A fake remote creator
 * checks how MobileAdsLoader passes calls on, turns RemoteException into an EmptyResult and
 * rejects a null context.
 */
package ads.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterStatusParcel;
import com.google.android.gms.internal.ads.OnAdInspectorListener;
import com.google.android.gms.internal.ads.OnAdInspectorListenerStub;
import com.google.android.gms.internal.ads.OnAdLoadListener;
import com.google.android.gms.internal.ads.OnAdLoadListenerStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import objectwrapper.ObjectWrapperInterface;
import objectwrapper.ObjectWrapperUtil;
import parcelcodec.ParcelCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsClientTest {
    /** The service side: writes down each call it gets, with its arguments. */
    static final class Recorder extends MobileAdsSettingsStub {
        /**
         * One entry per call that reaches the stub, in arrival order; setters fold their scalar
         * argument into the text, so order and values are checked with one list comparison.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The object argument of the latest setter, or null for setters without one; getters never
         * touch it, so it keeps its earlier value across them.
         */
        Object last;

        private void call(String call, Object argument) {
            calls.add(call);
            last = argument;
        }

        @Override public void initialize() { call("initialize", null); }
        @Override public void setAppVolume(float volume) { call("volume " + volume, null); }
        @Override public void setAppId(String str) { call("appId " + str, null); }
        @Override public void setCompatMode(boolean enabled) { call("compat " + enabled, null); }
        @Override public void initializeWith(ObjectWrapperInterface wrapper, String str) { call("initializeWith " + str, wrapper); }
        @Override public void setAppContext(ObjectWrapperInterface wrapper, String str) { call("appContext " + str, wrapper); }
        /**
         * Getters record only their name and return fixed values that the test expects back
         * through the proxy, which shows replies are marshalled as well as arguments.
         */
        @Override public float getAppVolume() { calls.add("getVolume"); return 0.25f; }
        @Override public boolean isAppMuted() { calls.add("isMuted"); return true; }
        @Override public String getVersionString() { calls.add("version"); return "v9"; }
        @Override public void setContentUrl(String str) { call("contentUrl " + str, null); }
        @Override public void setOnAdLoadListener(OnAdLoadListener listener) { call("loadListener", listener); }
        @Override public void setAdInspectorListener(OnAdInspectorListener listener) { call("inspectorListener", listener); }
        /**
         * One adapter status is enough for the test to read its name back after the list crosses
         * the binder.
         */
        @Override public List getAdapterInfos() { calls.add("adapters"); return List.of(new AdapterStatusParcel("mediation", true)); }
        /**
         * Joins major and minor with a dot, so VersionParcel(23, 4) is recorded as "versionInfo
         * 23.4".
         */
        @Override public void setVersionInfo(VersionParcel versionParcel) { call("versionInfo " + versionParcel.major + "." + versionParcel.minor, null); }
        @Override public void disableMobileAds() { call("disable", null); }
        @Override public void setInspectorListener(InspectorClosedListener listener) { call("closedListener", listener); }
        @Override public void setAppMuted(boolean muted) { call("muted " + muted, null); }
        @Override public void setAppVersion(String str) { call("appVersion " + str, null); }
    }

    /**
     * A listener that is its own binder: attachInterface registers this object under the listener
     * descriptor, so the receiving side can find the local object instead of building a proxy,
     * which the assertSame further down depends on.
     */
    static final class ClosedListener extends android.os.Binder implements InspectorClosedListener {
        ClosedListener() {
            attachInterface(this, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void eachSettingsCallReachesItsMethodOverTheBinder() throws RemoteException {
        Recorder service = new Recorder();
        // The proxy reaches the stub through the stub's own binder, so every call is written to a
        // Parcel, sent through transact and decoded by the stub, all in this process.
        MobileAdsSettingsProxy proxy = new MobileAdsSettingsProxy(service.asBinder());
        ObjectWrapperInterface wrapper = ObjectWrapperUtil.wrap("context");

        proxy.initialize();
        proxy.setAppVolume(0.5f);
        proxy.setAppId("app-1");
        proxy.setCompatMode(true);
        proxy.initializeWith(wrapper, "init");
        // The wrapper crosses as a binder, and within one process the stub is expected to receive
        // the very same object, not a copy.
        assertSame(wrapper, service.last);
        proxy.setAppContext(wrapper, "ctx");
        assertSame(wrapper, service.last);
        // Delta 0 demands an exact float match; 0.25 is exactly representable, so nothing may be
        // lost on the way back.
        assertEquals(0.25f, proxy.getAppVolume(), 0);
        assertTrue(proxy.isAppMuted());
        assertEquals("v9", proxy.getVersionString());
        proxy.setContentUrl("https://example.com/page");
        OnAdLoadListenerStub loadListener = new OnAdLoadListenerStub();
        proxy.setOnAdLoadListener(loadListener);
        assertSame(loadListener, service.last);
        proxy.setAdInspectorListener(new OnAdInspectorListenerStub());
        assertEquals("mediation", ((AdapterStatusParcel) proxy.getAdapterInfos().get(0)).adapterName);
        proxy.setVersionInfo(new VersionParcel(23, 4));
        proxy.disableMobileAds();
        ClosedListener local = new ClosedListener();
        proxy.setInspectorListener(local);
        assertSame(local, service.last);
        // A null listener must cross as null and reach the stub as null; it still records
        // "closedListener", which is why that entry appears twice in the expected list.
        proxy.setInspectorListener(null);
        assertNull(service.last);
        proxy.setAppMuted(false);
        proxy.setAppVersion("1.0");

        // The whole list is compared at once, so a call routed to the wrong method, dropped or
        // reordered fails here even where no return value is checked.
        assertEquals(List.of("initialize", "volume 0.5", "appId app-1", "compat true", "initializeWith init", "appContext ctx",
                "getVolume", "isMuted", "version", "contentUrl https://example.com/page", "loadListener", "inspectorListener",
                "adapters", "versionInfo 23.4", "disable", "closedListener", "closedListener", "muted false", "appVersion 1.0"),
                service.calls);
    }

    @Test
    public void aBinderFromElsewhereIsWrappedInAProxy() throws RemoteException {
        Recorder service = new Recorder();
        // Builds the transaction by hand: the interface token first, then a plain Binder with no
        // local interface attached.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
        data.writeStrongBinder(new android.os.Binder());
        Parcel reply = Parcel.obtain();
        // The stub is handed data already past the token; code 16 must reach a setter that records
        // its argument, and because this Binder is foreign the stub has to wrap it in an
        // InspectorClosedListenerProxy.
        assertTrue(service.dispatchTransaction(16, withPosition0(data), reply));
        assertTrue(service.last instanceof InspectorClosedListenerProxy);
        // An unrecognised code makes dispatchTransaction return false; the same data is reused,
        // which is why withPosition0 rewinds it each time.
        assertTrue(!service.dispatchTransaction(99, withPosition0(data), reply));
    }

    /**
     * Rewinds to the start and reads the token back with enforceInterface, leaving the position
     * just after it, where the stub expects its arguments to begin.
     */
    private static Parcel withPosition0(Parcel data) {
        data.setDataPosition(0);
        data.enforceInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
        return data;
    }

    @Test
    public void initializeTellsTheListener() {
        List<Object> told = new ArrayList<>();
        // The listener must be called before initialize returns, because the assertion follows
        // straight after; it receives exactly one value, an empty list.
        AdsClient.getInstance().initialize(RuntimeEnvironment.getApplication(), told::add);
        assertEquals(List.of(List.of()), told);
        // The settings manager the client exposes answers the version query with a fixed string.
        assertEquals("stand-in", AdsClient.getInstance().getSettingsManager().getVersionString());
    }

    /**
     * Without the rewind to 0 the creator would start reading at the end of what was just written.
     */
    static Object roundTrip(Parcelable value, Parcelable.Creator creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void parcelsReadBackWhatWasWritten() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdConfigParcel config = new AdConfigParcel("unit", 2, new AdRequestParcel(extras), 7);
        AdConfigParcel read = (AdConfigParcel) roundTrip(config, AdConfigParcel.CREATOR);
        assertEquals("unit", read.adUnitId);
        assertEquals(2, read.adFormat);
        assertEquals(7, read.flags);
        assertEquals("G", read.adRequest.extras.getString("max_ad_content_rating"));
        // read is a separate object rebuilt from the parcel, with its own extras bundle, so this
        // passes only if equals compares fields, including the extras' contents, rather than
        // identity.
        assertEquals(config, read);
        // The HashSet lookup also needs hashCode to agree between the original and the
        // round-tripped copy.
        assertTrue(new java.util.HashSet<>(List.of(config)).contains(read));
        // Equal although flags are 7 and 0, so flags take no part in equality; the ad format and
        // the extras do, as the next two checks show.
        assertEquals(config, new AdConfigParcel("unit", 2, new AdRequestParcel(extras), 0));
        assertNotEquals(config, new AdConfigParcel("unit", 3, new AdRequestParcel(extras), 7));
        assertNotEquals(config, new AdConfigParcel("unit", 2, new AdRequestParcel(new Bundle()), 7));

        assertEquals("text", ((StringParcel) roundTrip(new StringParcel("text"), StringParcel.CREATOR)).value);
        VersionParcel version = (VersionParcel) roundTrip(new VersionParcel(3, 14), VersionParcel.CREATOR);
        assertEquals(3, version.major);
        assertEquals(14, version.minor);
    }

    @Test
    public void unknownFieldsAreSkippedAndAShortObjectFails() {
        Parcel parcel = Parcel.obtain();
        // Writes a block by hand the way a newer writer might: an extra field 9 ahead of field 15,
        // which StringParcel reads as its value.
        int header = ParcelCodec.beginHeader(parcel);
        ParcelCodec.writeString(parcel, 9, "from a newer writer");
        ParcelCodec.writeString(parcel, 15, "kept");
        ParcelCodec.finishHeader(parcel, header);
        parcel.setDataPosition(0);
        // Field 9 is passed over without error and field 15 still comes back.
        assertEquals("kept", ((StringParcel) StringParcel.CREATOR.createFromParcel(parcel)).value);

        Parcel broken = Parcel.obtain();
        // A parcel holding a single int is too short to be a whole object, so reading it must fail
        // with BadParcelableException rather than return a partial value.
        broken.writeInt(0x12345);
        broken.setDataPosition(0);
        assertThrows(android.os.BadParcelableException.class, () -> VersionParcel.CREATOR.createFromParcel(broken));
    }

    /**
     * A fake remote creator: each factory method records its kind, unit id, version and whether
     * the wrapped context has a binder, then returns the kind as its result or, when built to
     * fail, throws RemoteException.
     */
    static final class Remote implements AdCreatorRemote {
        final List<String> calls = new ArrayList<>();
        final boolean fail;

        Remote(boolean fail) {
            this.fail = fail;
        }

        private Object create(String kind, ObjectWrapperInterface context, String unit, int version) throws RemoteException {
            calls.add(kind + " " + unit + " " + version + " " + (context.asBinder() != null));
            if (fail) {
                throw new RemoteException("service gone");
            }
            return kind;
        }

        @Override public Object newBannerAdManager(ObjectWrapperInterface c, AdSize s, String u, OnAdLoadListener l, int v) throws RemoteException { return create("banner", c, u, v); }
        @Override public Object newAppOpenAdManager(ObjectWrapperInterface c, AdSize s, String u, OnAdLoadListener l, int v) throws RemoteException { return create("app_open", c, u, v); }
        @Override public Object newSearchAdManager(ObjectWrapperInterface c, AdSize s, String u, int v) throws RemoteException { return create("search", c, u, v); }
    }

    @Test
    public void tasksGoLocalRemoteOrThroughTheProxy() {
        Context context = RuntimeEnvironment.getApplication();
        // With no remote creator, creating a banner yields an EmptyResult instead of throwing,
        // while a null context is still rejected with IllegalArgumentException.
        assertTrue(new MobileAdsLoader(null).createBanner(context, AdSize.BANNER, "u", null) instanceof EmptyResult);
        assertThrows(IllegalArgumentException.class, () -> new MobileAdsLoader(null).createSearch(null, AdSize.BANNER, "u"));

        Remote remote = new Remote(false);
        MobileAdsLoader loader = new MobileAdsLoader(remote);
        assertEquals("banner", loader.createBanner(context, AdSize.BANNER, "b", new OnAdLoadListenerStub()));
        assertEquals("app_open", loader.createAppOpen(context, AdSize.BANNER, "a", new OnAdLoadListenerStub()));
        assertEquals("search", loader.createSearch(context, AdSize.BANNER, "s"));
        // All three calls carry the same version number and a context wrapper with a binder, so
        // the loader wraps the Context before passing it on.
        assertEquals(List.of("banner b 243220000 true", "app_open a 243220000 true", "search s 243220000 true"), remote.calls);

        MobileAdsLoader failing = new MobileAdsLoader(new Remote(true));
        // A RemoteException from the remote side is caught and turned into an EmptyResult; a null
        // context still throws whether or not the remote fails.
        assertTrue(failing.createAppOpen(context, AdSize.BANNER, "a", null) instanceof EmptyResult);
        assertThrows(IllegalArgumentException.class, () -> failing.createBanner(null, AdSize.BANNER, "b", null));
    }
}
