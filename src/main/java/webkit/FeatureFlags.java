package webkit;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The features of the WebView on this device, which its provider lists when it loads. */
public final class FeatureFlags {
    public static final Set<String> providerFeatures = new CopyOnWriteArraySet<>();

    /** Messages carry typed payloads, strings or array buffers. */
    public static final Feature payloadSupport = new Feature("WEB_MESSAGE_ARRAY_BUFFER");

    public static final class Feature {
        private final String name;

        Feature(String name) {
            this.name = name;
        }

        public boolean isSupported() {
            return providerFeatures.contains(name);
        }
    }
}
