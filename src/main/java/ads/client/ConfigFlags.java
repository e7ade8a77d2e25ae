/*
 * Keeps flag overrides in one process-wide map; store and current return the same instance, and
 * get or getValue returns the override or else the flag's defaultValue.
 */
package ads.client;

import com.google.android.gms.internal.ads.AdsFlag;

import java.util.concurrent.ConcurrentHashMap;

/** The ads flags in force: a value set for a flag, or else its default. */
public final class ConfigFlags {
    private static final ConfigFlags FLAGS = new ConfigFlags();

    private final ConcurrentHashMap<AdsFlag, Object> values = new ConcurrentHashMap<>();

    public static ConfigFlags store() {
        return FLAGS;
    }

    public static ConfigFlags current() {
        return FLAGS;
    }

    public void put(AdsFlag flag, Object value) {
        // ConcurrentHashMap rejects null, so a null value throws NullPointerException instead of
        // clearing the override.
        values.put(flag, value);
    }

    public Object get(AdsFlag flag) {
        return values.getOrDefault(flag, flag.defaultValue);
    }

    public Object getValue(AdsFlag flag) {
        return get(flag);
    }
}
