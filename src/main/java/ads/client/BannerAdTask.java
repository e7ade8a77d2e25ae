/*
 * Offers the same three creation routes as the app open task, for a banner ad manager. createLocal
 * validates the context under the "banner" label and returns an EmptyResult, createRemote asks
 * AdCreatorRemote with the wrapped context, and createWithProxy goes through the owner's proxy.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.OnAdLoadListener;
import com.google.android.gms.internal.ads.OnAdLoadListenerStub;

final class BannerAdTask extends AdCreationTask {
    final Context context;
    final AdSize adSize;
    final String adUnitId;
    final OnAdLoadListener listener;
    final MobileAdsLoader owner;

    BannerAdTask(MobileAdsLoader mobileAdsLoader, Context context, AdSize adSize, String adUnitId, OnAdLoadListenerStub listener) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.listener = listener;
        this.owner = mobileAdsLoader;
    }

    @Override
    public final Object createLocal() {
        MobileAdsLoader.validateContext(this.context, "banner");
        return new EmptyResult();
    }

    @Override
    public final Object createRemote(AdCreatorRemote adCreatorRemote) throws RemoteException {
        return adCreatorRemote.newBannerAdManager(objectwrapper.ObjectWrapperUtil.wrap(this.context), this.adSize, this.adUnitId, this.listener, 243220000);
    }

    @Override
    public final Object createWithProxy() {
        // Type 1 separates this route from search (3) and app open (4). The listener is the stub
        // from the constructor, stored under its OnAdLoadListener type.
        return MobileAdsLoader.getProxy(this.owner).create(this.context, this.adSize, this.adUnitId, this.listener, 1);
    }
}
