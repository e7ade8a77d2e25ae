// Stand-in for the Google Mobile Ads service's settings side: it keeps in memory the settings that
// it reads back (initialised, disabled, volume, muted), takes the others without keeping them, and
// reports no mediation adapters.
package com.google.android.gms.ads.internal.client;

import java.util.ArrayList;
import java.util.List;

import ads.client.InspectorClosedListener;
import ads.client.MobileAdsSettingsStub;
import ads.client.VersionParcel;
import com.google.android.gms.internal.ads.OnAdInspectorListener;
import com.google.android.gms.internal.ads.OnAdLoadListener;
import objectwrapper.ObjectWrapperInterface;

public final class MobileAdsSettingsService extends MobileAdsSettingsStub {
    private boolean initialized;
    private boolean disabled;
    private boolean muted;
    private float volume = 1f;

    @Override
    public void initialize() {
        initialized = true;
    }

    @Override
    public void initializeWith(ObjectWrapperInterface wrapper, String str) {
        initialized = true;
    }

    @Override
    public void disableMobileAds() {
        disabled = true;
    }

    @Override
    public List getAdapterInfos() {
        return new ArrayList<>();
    }

    @Override
    public float getAppVolume() {
        return volume;
    }

    @Override
    public void setAppVolume(float volume) {
        this.volume = volume;
    }

    @Override
    public boolean isAppMuted() {
        return muted;
    }

    @Override
    public void setAppMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public String getVersionString() {
        // Gives a fixed string only after initialize or initializeWith and while disableMobileAds
        // has not been called, and an empty string otherwise, where the real SDK reports its own
        // version.
        return initialized && !disabled ? "stand-in" : "";
    }

    @Override
    public void setAppContext(ObjectWrapperInterface wrapper, String str) {
    }

    @Override
    public void setAppId(String str) {
    }

    @Override
    public void setAppVersion(String str) {
    }

    @Override
    public void setCompatMode(boolean enabled) {
    }

    @Override
    public void setContentUrl(String str) {
    }

    @Override
    public void setAdInspectorListener(OnAdInspectorListener listener) {
    }

    @Override
    public void setInspectorListener(InspectorClosedListener listener) {
    }

    @Override
    public void setOnAdLoadListener(OnAdLoadListener listener) {
    }

    @Override
    public void setVersionInfo(VersionParcel versionParcel) {
    }
}
