/*
 * Builds one ad manager: run uses createLocal when there is no remote creator, otherwise it tries
 * createRemote and falls back to createWithProxy when that returns null or throws RemoteException.
 */
package ads.client;

import android.os.RemoteException;

/**
 * Creates one ad manager. Without a remote creator the task is done locally; with one, the remote
 * call is tried first and the loader's proxy takes over when it fails or gives nothing.
 */
abstract class AdCreationTask {
    abstract Object createLocal();

    abstract Object createRemote(AdCreatorRemote adCreatorRemote) throws RemoteException;

    abstract Object createWithProxy();

    final Object run(AdCreatorRemote adCreatorRemote) {
        if (adCreatorRemote == null) {
            return createLocal();
        }
        try {
            Object created = createRemote(adCreatorRemote);
            if (created != null) {
                return created;
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught and turned into the fallback; any other exception
            // from createRemote reaches the caller.
            adslogging.ClientLog.warn("Remote ad creation failed: " + e);
        }
        return createWithProxy();
    }
}
