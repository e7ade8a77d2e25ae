/*
 * Builds an app open ad manager for one context, size, unit id and load listener, by any of three
 * routes. The local route only validates the context under the "app_open" label and returns an
 * EmptyResult. The remote route goes through AdCreatorRemote, and the third goes through the
 * owning loader's proxy.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.OnAdLoadListener;
import com.google.android.gms.internal.ads.OnAdLoadListenerStub;

final class AppOpenAdTask extends AdCreationTask {
    final Context context;
    final AdSize adSize;
    final String adUnitId;
    final OnAdLoadListener listener;
    final MobileAdsLoader owner;

    /**
     * The constructor takes an OnAdLoadListenerStub but stores it as the OnAdLoadListener that the
     * stub implements.
     */
    AppOpenAdTask(MobileAdsLoader mobileAdsLoader, Context context, AdSize adSize, String adUnitId, OnAdLoadListenerStub listener) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.owner = mobileAdsLoader;
    }

    @Override
    public final Object createLocal() {
        MobileAdsLoader.validateContext(this.context, "app_open");
        return new EmptyResult();
    }

    @Override
    public final Object createRemote(AdCreatorRemote adCreatorRemote) throws RemoteException {
        // The context crosses as a wrapped object, and 243220000 is passed unchanged as the last
        // argument, the same value the banner and search tasks send.
        return adCreatorRemote.newAppOpenAdManager(objectwrapper.ObjectWrapperUtil.wrap(this.context), this.adSize, this.adUnitId, this.listener, 243220000);
    }

    @Override
    public final Object createWithProxy() {
        // The proxy route passes type 4, where the banner task passes 1 and the search task 3.
        return MobileAdsLoader.getProxy(this.owner).create(this.context, this.adSize, this.adUnitId, this.listener, 4);
    }
}
