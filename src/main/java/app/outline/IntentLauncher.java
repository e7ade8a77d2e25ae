/*
 * Launches ad-related intents. openOverlay either starts AdActivity with the overlay info, or
 * passes the overlay's launch data to launchOverlay. Unless a ready intent is supplied,
 * launchOverlay builds a VIEW intent from the URL, MIME type, package, component and flags, then
 * hands it to startIntent, which opens it in one of two modes. The same class also acts as a file
 * cache, a loader factory for remote URLs, a transformation from a buffered drawable to bytes, and
 * a processor that rewraps named components.
 */
package app.outline;

import adsutil.AdsLog;
import adsutil.AdsIntents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.AdsFlag;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;

import ads.client.ConfigFlags;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import resources.Resource;

import loading.InvocationFactory;

public class IntentLauncher implements filecache.FileCache, loading.ApiHolder, transform.Transformation, components.RegistrarProcessor {

    private static IntentLauncher instance;

    public IntentLauncher() {}

    public IntentLauncher(int unused) {}

    /**
     * Creates the shared instance on the first call, and later calls keep it.
     */
    public static void ensureInstance() {
        if (instance == null) instance = new IntentLauncher();
    }

    /**
     * Returns whether the launch succeeded. With startActivity true, only the intent's data URI
     * goes to AdsIntents.openUri, so its flags, package and component are not passed, and the
     * numeric code goes to onResultCode. Otherwise the whole intent is started and onLaunchResult
     * gets true or false. In both modes callback.onLaunched runs only when no
     * ActivityNotFoundException was thrown.
     */
    public static final boolean startIntent(Context context, Intent intent, launcher.LaunchCallback callback, launcher.LaunchResultListener resultReceiver, boolean startActivity) {
        int resultCode = 0;
        if (startActivity) {
            try {
                adsruntime.AdsRuntime.intents();
                resultCode = AdsIntents.openUri(context, intent.getData());
                if (callback != null) callback.onLaunched();
            } catch (ActivityNotFoundException e) {
                adslogging.ClientLog.warn(e.getMessage());
                // A missing activity is reported as code 6, which makes this call return false.
                resultCode = 6;
            }
            if (resultReceiver != null) resultReceiver.onResultCode(resultCode);
            // a result code of 5 means the URI was opened
            return resultCode == 5;
        } else {
            try {
                AdsLog.debug("Launching an intent: " + intent.toURI());
                adsruntime.AdsRuntime.intents();
                AdsIntents.startActivity(context, intent);
                if (callback != null) callback.onLaunched();
                if (resultReceiver != null) resultReceiver.onLaunchResult(true);
                return true;
            } catch (ActivityNotFoundException e) {
                adslogging.ClientLog.warn(e.getMessage());
                if (resultReceiver != null) resultReceiver.onLaunchResult(false);
                return false;
            }
        }
    }

    /**
     * Returns false without launching when intentInfo is null, when no ready intent is given and
     * the URL is empty, or when a component name has no slash.
     */
    public static final boolean launchOverlay(Context context, launcher.LaunchIntentInfo intentInfo, launcher.LaunchCallback callback, launcher.LaunchResultListener resultReceiver) {
        if (intentInfo == null) {
            adslogging.ClientLog.warn("No intent data for launcher overlay.");
            return false;
        } else {
            // AdsFlag is initialized with the context before the flag store is read further down.
            AdsFlag.initialize(context);
            boolean startActivity = intentInfo.useActivity;
            // A supplied intent is launched as it is, and the URL, MIME type, package, component
            // and flags fields are not used.
            if (intentInfo.intent != null) {
                return startIntent(context, intentInfo.intent, callback, resultReceiver, startActivity);
            } else {
                Intent intent = new Intent();
                if (TextUtils.isEmpty(intentInfo.url)) {
                    adslogging.ClientLog.warn("Open GMSG did not contain a URL.");
                    return false;
                } else {
                    // On Android, setData alone clears any type, so setDataAndType is used when a
                    // MIME type is present.
                    if (!TextUtils.isEmpty(intentInfo.mimeType)) {
                        intent.setDataAndType(Uri.parse(intentInfo.url), intentInfo.mimeType);
                    } else {
                        intent.setData(Uri.parse(intentInfo.url));
                    }

                    intent.setAction("android.intent.action.VIEW");
                    if (!TextUtils.isEmpty(intentInfo.packageName)) {
                        intent.setPackage(intentInfo.packageName);
                    }

                    String[] params;
                    if (!TextUtils.isEmpty(intentInfo.componentName)) {
                        // The split is at the first slash only: "com.example.app/.Main" gives
                        // "com.example.app" and ".Main", and "a/b/c" gives "a" and "b/c".
                        params = intentInfo.componentName.split("/", 2);
                        if (params.length < 2) {
                            adslogging.ClientLog.warn("Could not parse component name from open GMSG: " + intentInfo.componentName);
                            return false;
                        }

                        intent.setClassName(params[0], params[1]);
                    }

                    if (!TextUtils.isEmpty(intentInfo.flags)) {
                        try {
                            // The flags are parsed as a decimal int, so "268435456" adds
                            // FLAG_ACTIVITY_NEW_TASK. A hex string such as "0x10000000" throws, is
                            // logged, and the launch goes on without extra flags.
                            int flags = Integer.parseInt(intentInfo.flags);
                            intent.addFlags(flags);
                        } catch (NumberFormatException e) {
                            adslogging.ClientLog.warn("Could not parse intent flags.");
                        }
                    }

                    // The new-task setting takes priority: when it is on, configureIntent is not
                    // called, even if OPEN_INTENT_CONFIGURE is also on.
                    if (((Boolean) ConfigFlags.store().get(AdsFlag.OPEN_INTENT_NEW_TASK))) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("android.support.customtabs.extra.user_opt_out", true);
                    } else if (((Boolean)ConfigFlags.store().get(AdsFlag.OPEN_INTENT_CONFIGURE))) {
                        adsruntime.AdsRuntime.intents();
                        AdsIntents.configureIntent(context, intent);
                    }

                    return startIntent(context, intent, callback, resultReceiver, startActivity);
                }
            }
        }
    }


    /**
     * Opens the ad overlay, either through the launcher intent data or by starting AdActivity.
     */
    public static final void openOverlay(Context context, AdOverlayInfoParcel overlayInfo, boolean shouldCallOnOverlayOpened) {
        // Unless the type is 4 and there is no ad web view, AdActivity is started with the overlay
        // info. Otherwise the launcher path is used.
        if (overlayInfo.overlayType != 4 || overlayInfo.adWebView != null) {
            Intent intent = new Intent();
            intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
            // overlayInfo.versionInfo must be non-null on this path.
            intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", overlayInfo.versionInfo.useClientJar);
            intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
            // The overlay info goes into a one-entry Bundle, and that bundle is stored as an extra
            // under the same key.
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", overlayInfo);
            intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            adsruntime.AdsRuntime.intents();
            AdsIntents.startActivity(context, intent);

        } else {
            // The listener and the hook are notified before the launch is tried, even if
            // launchOverlay then returns false.
            if (overlayInfo.overlayListener != null) {
                overlayInfo.overlayListener.onOverlayLaunch();
            }

            if (overlayInfo.overlayHook != null) {
                overlayInfo.overlayHook.beforeLaunch();
            }

            // clientActivity must be non-null here. Its activity replaces the context only when
            // intentInfo asks for an activity launch and an activity is available.
            Activity contextOnClient = overlayInfo.clientActivity.getActivity();
            launcher.LaunchIntentInfo customOverlayParams = overlayInfo.intentInfo;
            Context context2 = context;
            if (customOverlayParams != null && customOverlayParams.useActivity && contextOnClient != null) {
                context2 = contextOnClient;
            }

            adsruntime.AdsRuntime.launcher();
            // The result listener comes from intentInfo, while the launch callback comes from
            // overlayInfo itself.
            launcher.LaunchResultListener launchCallback = null;
            if (overlayInfo.intentInfo != null) {
                launchCallback = overlayInfo.intentInfo.resultListener;
            }

            // If intentInfo is null, launchOverlay logs a warning and returns false.
            launchOverlay(context2, overlayInfo.intentInfo, overlayInfo.launchCallback, launchCallback);
        }
    }

    @Override
    public void put(options.CacheKey key, filecache.CacheWriter writer) {

    }

    @Override
    public Resource transform(Resource resource, options.EncodeOptions encodeOptions) {
        // resource.get() must be a BufferedDrawable, or the cast throws. Its buffer is turned into
        // a byte array by ByteBuffers.toBytes, and encodeOptions is not read.
        ByteBuffer byteBuffer = ((drawable.BufferedDrawable) resource.get()).getBuffer();
        return new bytes.ByteArrayResource(buffers.ByteBuffers.toBytes(byteBuffer));
    }

    @Override
    public File getFile(options.CacheKey key) {
        return null;
    }

    @Override
    public loading.Loader create(InvocationFactory invocationFactory) {
        // The factory supplies the loader that turns a RemoteUrl into an InputStream, and
        // StreamLoader wraps it.
        return new streams.StreamLoader(invocationFactory.build(loading.RemoteUrl.class, InputStream.class));
    }

    @Override
    public List process(ComponentRegistrar componentRegistrar) {
        // Returns a new list in the same order and with the same count. Each component with a name
        // is replaced by a copy whose factory is a NamedComponentFactory built from the original
        // and its name, and unnamed components are kept as they are.
        List componentRegistrars = componentRegistrar.getComponents();
        ArrayList registrarsWithVersion = new ArrayList();
        Iterator componentRegistrar2 = componentRegistrars.iterator();

        while(componentRegistrar2.hasNext()) {
            Component component = (Component) componentRegistrar2.next();
            String name = component.getName();
            if (name != null) {
                component = component.withFactory(new tracing.NamedComponentFactory(1, component, name));
            }

            registrarsWithVersion.add(component);
        }

        return registrarsWithVersion;
    }
}
