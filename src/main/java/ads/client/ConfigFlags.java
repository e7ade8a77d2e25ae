package ads.client;

import com.google.android.gms.internal.ads.H9;

import java.util.concurrent.ConcurrentHashMap;

/** The ads flags in force: a value set for a flag, or else its default. */
public final class ConfigFlags {
    private static final ConfigFlags FLAGS = new ConfigFlags();

    private final ConcurrentHashMap<H9, Object> values = new ConcurrentHashMap<>();

    public static ConfigFlags store() {
        return FLAGS;
    }

    public static ConfigFlags current() {
        return FLAGS;
    }

    public void put(H9 flag, Object value) {
        values.put(flag, value);
    }

    public Object get(H9 flag) {
        return values.getOrDefault(flag, flag.defaultValue);
    }

    public Object getValue(H9 flag) {
        return get(flag);
    }
}
