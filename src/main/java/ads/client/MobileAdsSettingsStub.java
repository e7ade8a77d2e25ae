package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a7;
import com.google.android.gms.internal.ads.b7;
import com.google.android.gms.internal.ads.uc;
import com.google.android.gms.internal.ads.ud;

import java.util.List;

public abstract class MobileAdsSettingsStub extends a7 implements MobileAdsSettingsManager {
    public MobileAdsSettingsStub() {
        super("com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    /**
     * Each case must read its arguments in the exact order the proxy writes them. Case 5 reads
     * binder then string, while case 6 reads string then binder.
     */
    @Override
    protected final boolean f4(int code, Parcel data, Parcel reply) throws RemoteException {
        boolean flag;

        // Cases 7, 8, 9 and 13 write their own reply and return early. All other handled codes
        // fall through to the shared writeNoException at the end.
        switch (code) {
            case 1:
                initialize();
                break;
            case 2:
                float newVolume = data.readFloat();
                b7.c(data);
                setAppVolume(newVolume);
                break;
            case 3:
                String appId = data.readString();
                b7.c(data);
                setAppId(appId);
                break;
            case 4:
                int compatMarker = b7.b;
                // A boolean arrives as an int, and any non-zero value means true.
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                b7.c(data);
                setCompatMode(flag);
                break;
            case 5:
                objectwrapper.ObjectWrapperInterface initObject = objectwrapper.ObjectWrapperUtil.asInterface(data.readStrongBinder());
                String initValue = data.readString();
                b7.c(data);
                initializeWith(initObject, initValue);
                break;
            case 6:
                String contextValue = data.readString();
                objectwrapper.ObjectWrapperInterface contextObject = objectwrapper.ObjectWrapperUtil.asInterface(data.readStrongBinder());
                b7.c(data);
                setAppContext(contextObject, contextValue);
                break;
            case 7:
                float currentVolume = getAppVolume();
                reply.writeNoException();
                reply.writeFloat(currentVolume);
                return true;
            case 8:
                boolean muted = isAppMuted();
                reply.writeNoException();
                int mutedReplyMarker = b7.b;
                // A boolean reply is written as 1 or 0, mirroring how cases 4 and 17 decode it.
                reply.writeInt(muted ? 1 : 0);
                return true;
            case 9:
                String versionString = getVersionString();
                reply.writeNoException();
                reply.writeString(versionString);
                return true;
            case 10:
                String contentUrl = data.readString();
                b7.c(data);
                setContentUrl(contentUrl);
                break;
            case 11:
                IBinder loadListenerBinder = data.readStrongBinder();
                b7.c(data);
                setOnAdLoadListener(ud.g4(loadListenerBinder));
                break;
            case 12:
                IBinder inspectorListenerBinder = data.readStrongBinder();
                b7.c(data);
                setAdInspectorListener(uc.g4(inspectorListenerBinder));
                break;
            case 13:
                List adapterInfos = getAdapterInfos();
                reply.writeNoException();
                reply.writeTypedList(adapterInfos);
                return true;
            case 14:
                VersionParcel versionParcel = (VersionParcel) b7.a(data, VersionParcel.CREATOR);
                b7.c(data);
                setVersionInfo(versionParcel);
                break;
            case 15:
                disableMobileAds();
                break;
            case 16:
                IBinder closedListenerBinder = data.readStrongBinder();
                InspectorClosedListener inspectorClosedListener;
                // A null binder clears the listener. A binder from the same process resolves to
                // its local object through queryLocalInterface. Anything else is wrapped in a
                // proxy.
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
                b7.c(data);
                setInspectorListener(inspectorClosedListener);
                break;
            case 17:
                int mutedMarker = b7.b;
                if (data.readInt() != 0) {
                    flag = true;
                } else {
                    flag = false;
                }
                b7.c(data);
                setAppMuted(flag);
                break;
            case 18:
                String appVersion = data.readString();
                b7.c(data);
                setAppVersion(appVersion);
                break;
            // An unknown code returns false so that the binder base class can handle it. No reply
            // is written in that case.
            default:
                return false;
        }
        // For void calls this marks success in the reply. The caller reads it before any result.
        reply.writeNoException();
        return true;
    }
}
