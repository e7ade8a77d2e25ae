/*
 * Receives settings calls on the service side and turns each incoming transaction code into a call
 * on the abstract MobileAdsSettingsManager methods that a subclass implements. For each code it
 * reads the arguments in the order the proxy writes them, runs enforceNoDataAvail on the data
 * parcel, then invokes the method. Setter codes fall through to a shared no-exception reply, while
 * getter codes write the no-exception marker plus the result and return at once. An unknown code
 * returns false.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.BaseStub;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.OnAdInspectorListenerStub;
import com.google.android.gms.internal.ads.OnAdLoadListenerStub;

import java.util.List;

public abstract class MobileAdsSettingsStub extends BaseStub implements MobileAdsSettingsManager {
    public MobileAdsSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        // Shared by cases 4 and 17 to hold the decoded boolean.
        boolean flag;

        switch (code) {
            case 1:
                // Codes 1 and 15 carry no arguments, so no data check runs before the call.
                initialize();
                break;
            case 2:
                float newVolume = data.readFloat();
                Codecs.enforceNoDataAvail(data);
                setAppVolume(newVolume);
                break;
            case 3:
                String appId = data.readString();
                Codecs.enforceNoDataAvail(data);
                setAppId(appId);
                break;
            case 4:
                // Any nonzero int decodes as true, so both the 1 the proxy writes and any other
                // nonzero value enable compat mode.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                Codecs.enforceNoDataAvail(data);
                setCompatMode(flag);
                break;
            case 5:
                // Case 5 reads the binder first and then the string, while case 6 reads them the
                // other way round. Each case matches the write order of its proxy method.
                objectwrapper.ObjectWrapperInterface initObject = objectwrapper.ObjectWrapperUtil.asInterface(data.readStrongBinder());
                String initValue = data.readString();
                Codecs.enforceNoDataAvail(data);
                initializeWith(initObject, initValue);
                break;
            case 6:
                String contextValue = data.readString();
                objectwrapper.ObjectWrapperInterface contextObject = objectwrapper.ObjectWrapperUtil.asInterface(data.readStrongBinder());
                Codecs.enforceNoDataAvail(data);
                setAppContext(contextObject, contextValue);
                break;
            case 7:
                float currentVolume = getAppVolume();
                // The no-exception marker goes before the value. The return skips the shared
                // marker at the end of the switch, so the marker is not written twice.
                reply.writeNoException();
                reply.writeFloat(currentVolume);
                return true;
            case 8:
                boolean muted = isAppMuted();
                reply.writeNoException();
                reply.writeInt(muted ? 1 : 0);
                return true;
            case 9:
                String versionString = getVersionString();
                reply.writeNoException();
                reply.writeString(versionString);
                return true;
            case 10:
                String contentUrl = data.readString();
                Codecs.enforceNoDataAvail(data);
                setContentUrl(contentUrl);
                break;
            case 11:
                IBinder loadListenerBinder = data.readStrongBinder();
                Codecs.enforceNoDataAvail(data);
                // OnAdLoadListenerStub.asInterface turns the raw binder into a listener before the
                // setter sees it, and case 12 does the same for the inspector listener.
                setOnAdLoadListener(OnAdLoadListenerStub.asInterface(loadListenerBinder));
                break;
            case 12:
                IBinder inspectorListenerBinder = data.readStrongBinder();
                Codecs.enforceNoDataAvail(data);
                setAdInspectorListener(OnAdInspectorListenerStub.asInterface(inspectorListenerBinder));
                break;
            case 13:
                List adapterInfos = getAdapterInfos();
                reply.writeNoException();
                // Written as a typed list so the proxy can rebuild it with
                // AdapterStatusParcel.CREATOR.
                reply.writeTypedList(adapterInfos);
                return true;
            case 14:
                // Rebuilt through VersionParcel.CREATOR from what the proxy wrote with
                // Codecs.writeParcelable.
                VersionParcel versionParcel = (VersionParcel) Codecs.createParcelable(data, VersionParcel.CREATOR);
                Codecs.enforceNoDataAvail(data);
                setVersionInfo(versionParcel);
                break;
            case 15:
                disableMobileAds();
                break;
            case 16:
                IBinder closedListenerBinder = data.readStrongBinder();
                InspectorClosedListener inspectorClosedListener;
                // A null binder gives a null listener. Otherwise a local object registered under
                // the closed-listener descriptor is used directly, as when caller and stub share a
                // process, and any other binder is wrapped in InspectorClosedListenerProxy.
                if (closedListenerBinder == null) {
                    inspectorClosedListener = null;
                } else {
                    IInterface localInterface = closedListenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
                    if (localInterface instanceof InspectorClosedListener) {
                        inspectorClosedListener = (InspectorClosedListener) localInterface;
                    } else {
                        inspectorClosedListener = new InspectorClosedListenerProxy(closedListenerBinder);
                    }
                }
                Codecs.enforceNoDataAvail(data);
                setInspectorListener(inspectorClosedListener);
                break;
            case 17:
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                Codecs.enforceNoDataAvail(data);
                setAppMuted(flag);
                break;
            case 18:
                String appVersion = data.readString();
                Codecs.enforceNoDataAvail(data);
                setAppVersion(appVersion);
                break;
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }
        // Every setter case reaches this through break, so the caller gets a reply with no
        // exception and no value.
        reply.writeNoException();
        return true;
    }
}
