/*
 * Sends each settings call across a binder as a parcel that starts with the interface token,
 * followed by the arguments and the transaction code that the stub's switch expects. Setters send
 * their arguments and only check the reply for an exception, while getters read one value from the
 * reply and then recycle it. For each code, the argument order in the parcel must match the order
 * the stub reads them.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.AdapterStatusParcel;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.Codecs;
import com.google.android.gms.internal.ads.OnAdInspectorListener;
import com.google.android.gms.internal.ads.OnAdLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Client side of the settings binder. Each call sends the transaction code that
 * MobileAdsSettingsStub.dispatchTransaction switches on.
 */
public final class MobileAdsSettingsProxy extends BaseProxy implements MobileAdsSettingsManager {

    MobileAdsSettingsProxy(IBinder iBinder) {
        // Must stay identical to the descriptor string MobileAdsSettingsStub passes to its
        // superclass.
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void setVersionInfo(VersionParcel versionParcel) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Sent with code 14, and the stub rebuilds the parcel through VersionParcel.CREATOR.
        Codecs.writeParcelable(parcel, versionParcel);
        transactAndReadExceptionReturnVoid(parcel, 14);
    }

    @Override
    public final void setAdInspectorListener(OnAdInspectorListener listener) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        Codecs.writeStrongInterface(parcel, listener);
        transactAndReadExceptionReturnVoid(parcel, 12);
    }

    @Override
    public final void setOnAdLoadListener(OnAdLoadListener listener) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        Codecs.writeStrongInterface(parcel, listener);
        transactAndReadExceptionReturnVoid(parcel, 11);
    }

    @Override
    public final List getAdapterInfos() throws RemoteException {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 13);
        // Reads the list with AdapterStatusParcel.CREATOR, matching the stub's writeTypedList for
        // code 13. The reply is recycled only after the list is built.
        ArrayList adapterInfos = parcel.createTypedArrayList(AdapterStatusParcel.CREATOR);
        parcel.recycle();
        return adapterInfos;
    }

    @Override
    public final void initialize() {
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 1);
    }

    @Override
    public final void setAppVersion(String str) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(str);
        transactAndReadExceptionReturnVoid(parcel, 18);
    }

    @Override
    public final void setAppContext(objectwrapper.ObjectWrapperInterface wrapper, String str) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Code 6 carries the string before the binder, the reverse of initializeWith, because the
        // stub's case 6 reads them in that order.
        parcel.writeString(str);
        Codecs.writeStrongInterface(parcel, wrapper);
        transactAndReadExceptionReturnVoid(parcel, 6);
    }

    @Override
    public final void setAppVolume(float volume) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(volume);
        transactAndReadExceptionReturnVoid(parcel, 2);
    }

    @Override
    public final void setAppId(String str) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(str);
        transactAndReadExceptionReturnVoid(parcel, 3);
    }

    @Override
    public final void setCompatMode(boolean enabled) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Booleans travel as 1 or 0, and the stub treats any nonzero int as true.
        parcel.writeInt(enabled ? 1 : 0);
        transactAndReadExceptionReturnVoid(parcel, 4);
    }

    /**
     * The write order is binder then string, which matches how code 5 reads its arguments in the
     * stub.
     */
    @Override
    public final void initializeWith(objectwrapper.ObjectWrapperInterface wrapper, String str) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        Codecs.writeStrongInterface(parcel, wrapper);
        parcel.writeString(str);
        transactAndReadExceptionReturnVoid(parcel, 5);
    }

    @Override
    public final float getAppVolume() {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 7);
        // The float must be read before recycle, since the reply parcel is released afterwards.
        float volume = parcel.readFloat();
        parcel.recycle();
        return volume;
    }

    @Override
    public final boolean isAppMuted() {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 8);
        // The stub writes 1 or 0 for code 8, and this side treats anything other than Codecs.FALSE
        // as muted.
        boolean muted = parcel.readInt() != Codecs.FALSE;
        parcel.recycle();
        return muted;
    }

    @Override
    public final String getVersionString() {
        Parcel parcel = transactAndReadException(obtainAndWriteInterfaceToken(), 9);
        String versionString = parcel.readString();
        parcel.recycle();
        return versionString;
    }

    @Override
    public final void setContentUrl(String str) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(str);
        transactAndReadExceptionReturnVoid(parcel, 10);
    }

    @Override
    public final void disableMobileAds() {
        // Code 15 takes no arguments and returns nothing beyond the exception status.
        transactAndReadExceptionReturnVoid(obtainAndWriteInterfaceToken(), 15);
    }

    @Override
    public final void setInspectorListener(InspectorClosedListener inspectorClosedListener) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The stub resolves this binder on its side. It uses a local listener directly when one is
        // registered in the same process, and otherwise wraps the binder in
        // InspectorClosedListenerProxy.
        Codecs.writeStrongInterface(parcel, inspectorClosedListener);
        transactAndReadExceptionReturnVoid(parcel, 16);
    }

    @Override
    public final void setAppMuted(boolean muted) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Code 17 uses the same 1-or-0 int encoding as setCompatMode.
        parcel.writeInt(muted ? 1 : 0);
        transactAndReadExceptionReturnVoid(parcel, 17);
    }
}
