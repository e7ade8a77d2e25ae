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
        void j0();
    }

    /** Gives the activity of the ad's client, if it has one. */
    public interface ClientActivity {
        Activity h();
    }

    /** The client's version: whether the client jar renders the overlay. */
    public static final class VersionInfo {
        public final boolean z;

        public VersionInfo(boolean useClientJar) {
            this.z = useClientJar;
        }
    }

    /** The overlay type: 4 opens through the launcher when there is no ad web view. */
    public final int G;
    /** The ad's web view, if any. */
    public final Object y;
    public final VersionInfo I;
    public final OverlayListener x;
    public final OverlayHook Q;
    public final ClientActivity z;
    public final LaunchIntentInfo w;
    public final LaunchCallback E;

    public AdOverlayInfoParcel(int type, Object adWebView, VersionInfo versionInfo, OverlayListener listener,
                               OverlayHook hook, ClientActivity clientActivity, LaunchIntentInfo intentInfo,
                               LaunchCallback launchCallback) {
        this.G = type;
        this.y = adWebView;
        this.I = versionInfo;
        this.x = listener;
        this.Q = hook;
        this.z = clientActivity;
        this.w = intentInfo;
        this.E = launchCallback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(G);
        dest.writeInt(I.z ? 1 : 0);
    }
}
