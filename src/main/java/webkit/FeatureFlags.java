/*
 * Wraps androidx.webkit feature names in small objects so callers ask isSupported rather than
 * passing the constant around.
 */
package webkit;

import androidx.webkit.WebViewFeature;

/** The features of the WebView on this device, as its provider reports them to androidx.webkit. */
public final class FeatureFlags {
    /** Messages carry typed payloads, strings or array buffers. */
    public static final Feature payloadSupport = new Feature(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER);

    public static final class Feature {
        private final String name;

        Feature(String name) {
            this.name = name;
        }

        /**
         * Asks WebViewFeature afresh on every call; nothing is cached here.
         */
        public boolean isSupported() {
            return WebViewFeature.isFeatureSupported(name);
        }
    }
}
