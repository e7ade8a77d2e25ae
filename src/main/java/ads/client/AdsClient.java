/*
 * Sets up the ads client once per process: getInstance lazily makes the single AdsClient, and
 * initialize builds the settings proxy on first use, gives it the wrapped app context and package
 * name, starts it, then passes the service's adapter statuses to the listener. Both methods are
 * synchronized, so concurrent callers share one manager.
 */
package ads.client;

import android.content.Context;

import com.google.android.gms.ads.internal.client.MobileAdsSettingsService;

import java.util.List;

/**
 * Entry point of the ads client. initialize talks to the ads service through its settings binder
 * and tells the listener which adapters the service reports.
 */
public final class AdsClient {
    private static AdsClient instance;

    private MobileAdsSettingsManager settingsManager;

    /** Told once the service has initialised, with its list of adapter statuses. */
    public interface InitializationListener {
        void onInitializationComplete(List adapterStatuses);
    }

    public static synchronized AdsClient getInstance() {
        if (instance == null) {
            instance = new AdsClient();
        }
        return instance;
    }

    public synchronized void initialize(Context context, InitializationListener listener) {
        MobileAdsSettingsManager manager = getSettingsManager();
        manager.setAppContext(objectwrapper.ObjectWrapperUtil.wrap(context), context.getPackageName());
        manager.initialize();
        try {
            // Of the calls in initialize, only reading the adapter infos can throw
            // RemoteException; when it does, the warning is logged and the listener is never
            // called.
            listener.onInitializationComplete(manager.getAdapterInfos());
        } catch (android.os.RemoteException e) {
            adslogging.ClientLog.warn("Could not read the adapter statuses: " + e);
        }
    }

    synchronized MobileAdsSettingsManager getSettingsManager() {
        if (settingsManager == null) {
            settingsManager = new MobileAdsSettingsProxy(new MobileAdsSettingsService().asBinder());
        }
        return settingsManager;
    }
}
