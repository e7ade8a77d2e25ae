/*
 * Routes ad creation: each create method builds a banner, app-open or search task bound to this
 * loader and runs it against the remote creator given at construction, which may be null. The
 * tasks reach the in-process Proxy through getProxy, and Proxy.create checks the context with
 * validateContext before it returns an EmptyResult.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.internal.ads.OnAdLoadListener;
import com.google.android.gms.internal.ads.OnAdLoadListenerStub;

/**
 * Starts the ad creation tasks. With a remote creator they go through the ads service, without
 * one they are done locally; the proxy is the in-process fallback when the remote call fails.
 */
public final class MobileAdsLoader {
    private final AdCreatorRemote remote;
    private final Proxy proxy = new Proxy();

    public MobileAdsLoader(AdCreatorRemote remote) {
        this.remote = remote;
    }

    public Object createBanner(Context context, AdSize adSize, String adUnitId, OnAdLoadListenerStub listener) {
        return new BannerAdTask(this, context, adSize, adUnitId, listener).run(remote);
    }

    public Object createAppOpen(Context context, AdSize adSize, String adUnitId, OnAdLoadListenerStub listener) {
        return new AppOpenAdTask(this, context, adSize, adUnitId, listener).run(remote);
    }

    public Object createSearch(Context context, AdSize adSize, String adUnitId) {
        return new SearchAdTask(this, context, adSize, adUnitId).run(remote);
    }

    static void validateContext(Context context, String format) {
        if (context == null) {
            // A null context fails here with a message such as "A banner ad needs a context",
            // before any creator is asked.
            throw new IllegalArgumentException("A " + format + " ad needs a context");
        }
    }

    static Proxy getProxy(MobileAdsLoader owner) {
        return owner.proxy;
    }

    /** Creates in process; the kind is 1 for banner, 3 for search and 4 for app open. */
    static final class Proxy {
        Object create(Context context, AdSize adSize, String adUnitId, OnAdLoadListener listener, int kind) {
            // Any kind other than 1, 3 and 4 is named "unknown" in the message; size, ad unit id
            // and listener are not read, and each call returns a new EmptyResult.
            validateContext(context, kind == 1 ? "banner" : kind == 3 ? "search" : kind == 4 ? "app_open" : "unknown");
            return new EmptyResult();
        }
    }
}
