/*
 * Builds a search ad manager by the same three routes as the other creation tasks, but without a
 * load listener: createRemote sends no listener argument and createWithProxy passes null with type
 * 3. The local route validates the context under the "search" label and returns an EmptyResult.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

final class SearchAdTask extends AdCreationTask {
    final Context context;
    final AdSize adSize;
    final String adUnitId;
    final MobileAdsLoader owner;

    SearchAdTask(MobileAdsLoader mobileAdsLoader, Context context, AdSize adSize, String adUnitId) {
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.owner = mobileAdsLoader;
    }

    @Override
    public final Object createLocal() {
        MobileAdsLoader.validateContext(this.context, "search");
        return new EmptyResult();
    }

    @Override
    public final Object createRemote(AdCreatorRemote adCreatorRemote) throws RemoteException {
        return adCreatorRemote.newSearchAdManager(objectwrapper.ObjectWrapperUtil.wrap(this.context), this.adSize, this.adUnitId, 243220000);
    }

    @Override
    public final Object createWithProxy() {
        return MobileAdsLoader.getProxy(this.owner).create(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
