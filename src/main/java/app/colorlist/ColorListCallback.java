/*
 * Discards the result of ads initialisation: the body is empty, so the adapter statuses are
 * dropped.
 */
package app.colorlist;

import java.util.List;

import ads.client.AdsClient;

/** The app's ads-initialisation listener; the app needs nothing from the adapters' statuses. */
public final class ColorListCallback implements AdsClient.InitializationListener {
    @Override
    public void onInitializationComplete(List adapterStatuses) {
    }
}
