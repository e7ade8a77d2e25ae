package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.OnAdInspectorListener;
import com.google.android.gms.internal.ads.OnAdLoadListener;

import java.util.List;

/**
 * Each method maps to a fixed transaction code in MobileAdsSettingsStub.dispatchTransaction. For example,
 * initialize is 1, setAppContext is 6 and setVersionInfo is 14. Changing the set of methods
 * without keeping those codes breaks existing callers.
 */
public interface MobileAdsSettingsManager extends IInterface {
    void disableMobileAds();

    /**
     * This and setAppMuted are the only methods here that declare RemoteException.
     */
    List getAdapterInfos() throws RemoteException;

    float getAppVolume();

    String getVersionString();

    void initialize();

    void initializeWith(objectwrapper.ObjectWrapperInterface wrapper, String str);

    boolean isAppMuted();

    void setAdInspectorListener(OnAdInspectorListener listener);

    void setAppContext(objectwrapper.ObjectWrapperInterface wrapper, String str);

    void setAppId(String str);

    void setAppMuted(boolean muted) throws RemoteException;

    void setAppVersion(String str);

    void setAppVolume(float volume);

    void setCompatMode(boolean enabled);

    void setContentUrl(String str);

    void setInspectorListener(InspectorClosedListener inspectorClosedListener);

    void setOnAdLoadListener(OnAdLoadListener listener);

    void setVersionInfo(VersionParcel versionParcel);
}
