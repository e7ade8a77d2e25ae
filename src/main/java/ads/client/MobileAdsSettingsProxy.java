package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Z6;
import com.google.android.gms.internal.ads.b7;
import com.google.android.gms.internal.ads.pc;
import com.google.android.gms.internal.ads.vc;
import com.google.android.gms.internal.ads.wd;

import java.util.ArrayList;
import java.util.List;

/**
 * Client side of the settings binder. Each call sends the transaction code that
 * MobileAdsSettingsStub.f4 switches on.
 */
public final class MobileAdsSettingsProxy extends Z6 implements MobileAdsSettingsManager {

    MobileAdsSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager");
    }

    @Override
    public final void setVersionInfo(VersionParcel versionParcel) {
        Parcel parcel = L();
        b7.d(parcel, versionParcel);
        Q(parcel, 14);
    }

    @Override
    public final void setAdInspectorListener(vc listener) {
        Parcel parcel = L();
        b7.f(parcel, listener);
        Q(parcel, 12);
    }

    @Override
    public final void setOnAdLoadListener(wd listener) {
        Parcel parcel = L();
        b7.f(parcel, listener);
        Q(parcel, 11);
    }

    @Override
    public final List getAdapterInfos() throws RemoteException {
        // The reply is recycled only after the typed list has been built from it, so the returned
        // list stays usable.
        Parcel parcel = P(L(), 13);
        ArrayList adapterInfos = parcel.createTypedArrayList(pc.CREATOR);
        parcel.recycle();
        return adapterInfos;
    }

    @Override
    public final void initialize() {
        Q(L(), 1);
    }

    @Override
    public final void setAppVersion(String str) {
        Parcel parcel = L();
        parcel.writeString(str);
        Q(parcel, 18);
    }

    /**
     * The write order is string then binder, which matches how code 6 reads its arguments in the
     * stub.
     */
    @Override
    public final void setAppContext(objectwrapper.ObjectWrapperInterface wrapper, String str) {
        Parcel parcel = L();
        parcel.writeString(str);
        b7.f(parcel, wrapper);
        Q(parcel, 6);
    }

    @Override
    public final void setAppVolume(float volume) {
        Parcel parcel = L();
        parcel.writeFloat(volume);
        Q(parcel, 2);
    }

    @Override
    public final void setAppId(String str) {
        Parcel parcel = L();
        parcel.writeString(str);
        Q(parcel, 3);
    }

    @Override
    public final void setCompatMode(boolean enabled) {
        Parcel parcel = L();
        parcel.writeInt(enabled ? 1 : 0);
        Q(parcel, 4);
    }

    /**
     * The write order is binder then string, which matches how code 5 reads its arguments in the
     * stub.
     */
    @Override
    public final void initializeWith(objectwrapper.ObjectWrapperInterface wrapper, String str) {
        Parcel parcel = L();
        b7.f(parcel, wrapper);
        parcel.writeString(str);
        Q(parcel, 5);
    }

    @Override
    public final float getAppVolume() {
        Parcel parcel = P(L(), 7);
        float volume = parcel.readFloat();
        parcel.recycle();
        return volume;
    }

    @Override
    public final boolean isAppMuted() {
        Parcel parcel = P(L(), 8);
        boolean muted = parcel.readInt() != b7.b;
        parcel.recycle();
        return muted;
    }

    @Override
    public final String getVersionString() {
        Parcel parcel = P(L(), 9);
        String versionString = parcel.readString();
        parcel.recycle();
        return versionString;
    }

    @Override
    public final void setContentUrl(String str) {
        Parcel parcel = L();
        parcel.writeString(str);
        Q(parcel, 10);
    }

    @Override
    public final void disableMobileAds() {
        Q(L(), 15);
    }

    @Override
    public final void setInspectorListener(InspectorClosedListener inspectorClosedListener) {
        Parcel parcel = L();
        b7.f(parcel, inspectorClosedListener);
        Q(parcel, 16);
    }

    @Override
    public final void setAppMuted(boolean muted) {
        Parcel parcel = L();
        parcel.writeInt(muted ? 1 : 0);
        Q(parcel, 17);
    }
}
