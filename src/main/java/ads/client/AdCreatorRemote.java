/*
 * Declares the calls the ads service's creator accepts, each returning a new ad manager built from
 * a wrapped context, a size, an ad unit id and a client version; banner and app-open managers also
 * take a load listener, search managers do not.
 */
package ads.client;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.OnAdLoadListener;

/** The ads service's creator of ad managers, reached over its binder. */
public interface AdCreatorRemote {
    Object newBannerAdManager(objectwrapper.ObjectWrapperInterface context, AdSize adSize, String adUnitId, OnAdLoadListener listener, int clientVersion) throws RemoteException;

    Object newAppOpenAdManager(objectwrapper.ObjectWrapperInterface context, AdSize adSize, String adUnitId, OnAdLoadListener listener, int clientVersion) throws RemoteException;

    Object newSearchAdManager(objectwrapper.ObjectWrapperInterface context, AdSize adSize, String adUnitId, int clientVersion) throws RemoteException;
}
