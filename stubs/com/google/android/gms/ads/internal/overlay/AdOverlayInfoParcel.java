// Stand-in for the Google Mobile Ads SDK's overlay description: the fields the intent launcher
// reads to open an ad's overlay.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import launcher.LaunchCallback;
import launcher.LaunchIntentInfo;

public final class AdOverlayInfoParcel implements Parcelable {
    /** Told when the overlay opens through the launcher. */
    public interface OverlayListener {
        void onOverlayLaunch();
    }

    /** Told before the launcher opens the overlay. */
    public interface OverlayHook {
        void beforeLaunch();
    }

    /** Gives the activity of the ad's client, if it has one. */
    public interface ClientActivity {
        Activity getActivity();
    }

    /** The client's version: whether the client jar renders the overlay. */
    public static final class VersionInfo {
        public final boolean useClientJar;

        public VersionInfo(boolean useClientJar) {
            this.useClientJar = useClientJar;
        }
    }

    /** The overlay type: 4 opens through the launcher when there is no ad web view. */
    public final int overlayType;
    /** The ad's web view, if any. */
    public final Object adWebView;
    public final VersionInfo versionInfo;
    public final OverlayListener overlayListener;
    public final OverlayHook overlayHook;
    public final ClientActivity clientActivity;
    public final LaunchIntentInfo intentInfo;
    public final LaunchCallback launchCallback;

    public AdOverlayInfoParcel(int type, Object adWebView, VersionInfo versionInfo, OverlayListener listener,
                               OverlayHook hook, ClientActivity clientActivity, LaunchIntentInfo intentInfo,
                               LaunchCallback launchCallback) {
        this.overlayType = type;
        this.adWebView = adWebView;
        this.versionInfo = versionInfo;
        this.overlayListener = listener;
        this.overlayHook = hook;
        this.clientActivity = clientActivity;
        this.intentInfo = intentInfo;
        this.launchCallback = launchCallback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(overlayType);
        dest.writeInt(versionInfo.useClientJar ? 1 : 0);
    }
}
