// Stand-in for the measurement SDK's in-process API: it keeps events, user properties,
// conditional properties and the current screen in memory, and takes ad exposures and consent
// without keeping them. Nothing is sent.
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class r0_2 {
    private static final int MAX_USER_PROPERTIES = 25;

    private final String appName;
    private final String origin;
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private String screenName;
    private String screenClass;
    private long lastEventId;

    public r0_2(String appName, String origin) {
        this.appName = appName;
        this.origin = origin;
    }

    /** Sets a conditional user property, described by its bundle's "name". */
    public void y(Bundle property) {
        conditionalProperties.add(new Bundle(property));
    }

    /** Clears the conditional user property of that name. */
    public void A(String name, String origin, Bundle unused) {
        conditionalProperties.removeIf(p -> name.equals(p.getString("name")));
    }

    /** Conditional user properties whose name starts with the given prefix. */
    public List<Bundle> g(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle p : conditionalProperties) {
            String name = p.getString("name", "");
            if (namePrefix == null || name.startsWith(namePrefix)) {
                found.add(p);
            }
        }
        return found;
    }

    public void j(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass != null ? screenClass : activity.getClass().getSimpleName();
    }

    public void u(String origin, String name, Object value, boolean onDevice) {
        if (value == null) {
            userProperties.remove(name);
        } else if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            userProperties.put(name, value);
        }
    }

    /** User properties whose name starts with the prefix; internal ones ("_" first) on request. */
    public Map<String, Object> h(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> e : userProperties.entrySet()) {
            String name = e.getKey();
            if ((includeInternal || !name.startsWith("_")) && (namePrefix == null || name.startsWith(namePrefix))) {
                found.put(name, e.getValue());
            }
        }
        return found;
    }

    public int a(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public void t(String origin, String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_name", name);
        event.putLong("_id", b());
        events.add(event);
    }

    public void z(String adUnit) {
    }

    public void D(String adUnit) {
    }

    public long b() {
        return ++lastEventId;
    }

    public String F() {
        return origin;
    }

    public String J() {
        return appName + ":" + origin;
    }

    public String K() {
        return screenName;
    }

    public String L() {
        return screenClass;
    }

    public String M() {
        return appName;
    }

    /** Logs the bundle's "event" with its other keys as parameters; returns the event on request. */
    public Bundle c(Bundle action, boolean returnResult) {
        Bundle params = new Bundle(action);
        params.remove("event");
        t(origin, action.getString("event"), params);
        return returnResult ? events.get(events.size() - 1) : null;
    }

    /** Updates the consent settings. */
    public void k(Bundle settings) {
    }
}
