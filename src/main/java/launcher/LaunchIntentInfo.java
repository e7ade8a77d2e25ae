/*
 * Carries what an ad launch needs, in fields that cannot be reassigned: a prepared intent or the
 * URL parts to build one, whether to open the URI through the runtime instead, and the listener
 * that is told how the launch ended.
 */
package launcher;

import android.content.Intent;

/** What an ad asks to open: a ready intent, or a URL with its type, package, component and flags. */
public final class LaunchIntentInfo {
    public final Intent intent;
    public final String url;
    public final String mimeType;
    public final String packageName;
    /** "package/class" */
    public final String componentName;
    /** Decimal intent flags. */
    public final String flags;
    /** Open the URI through the runtime instead of starting the intent. */
    public final boolean useActivity;
    public final LaunchResultListener resultListener;

    public LaunchIntentInfo(Intent intent, String url, String mimeType, String packageName, String componentName,
                            String flags, boolean useActivity, LaunchResultListener resultListener) {
        this.intent = intent;
        this.url = url;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.componentName = componentName;
        this.flags = flags;
        this.useActivity = useActivity;
        this.resultListener = resultListener;
    }
}
