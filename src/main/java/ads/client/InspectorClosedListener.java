package ads.client;

import android.os.IInterface;

/** Told over the binder when the ad inspector closes. */
public interface InspectorClosedListener extends IInterface {
}
