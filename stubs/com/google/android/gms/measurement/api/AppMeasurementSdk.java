// Stand-in for the measurement SDK's in-process API: it keeps events, user properties,
// conditional properties and the current screen in memory, and takes ad exposures and consent
// without keeping them. Nothing is sent.
package com.google.android.gms.measurement.api;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppMeasurementSdk {
    private static final int MAX_USER_PROPERTIES = 25;

    private final String appName;
    private final String origin;
    private final List<Bundle> events = new ArrayList<>();
    private final Map<String, Object> userProperties = new HashMap<>();
    private final List<Bundle> conditionalProperties = new ArrayList<>();
    private String screenName;
    private String screenClass;
    private long lastEventId;

    public AppMeasurementSdk(String appName, String origin) {
        this.appName = appName;
        this.origin = origin;
    }

    /** Sets a conditional user property, described by its bundle's "name". */
    public void setConditionalUserProperty(Bundle property) {
        conditionalProperties.add(new Bundle(property));
    }

    /** Clears the conditional user property of that name. */
    public void clearConditionalUserProperty(String name, String origin, Bundle unused) {
        conditionalProperties.removeIf(p -> name.equals(p.getString("name")));
    }

    /** Conditional user properties whose name starts with the given prefix. */
    public List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle p : conditionalProperties) {
            String name = p.getString("name", "");
            if (namePrefix == null || name.startsWith(namePrefix)) {
                found.add(p);
            }
        }
        return found;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass != null ? screenClass : activity.getClass().getSimpleName();
    }

    public void setUserProperty(String origin, String name, Object value, boolean onDevice) {
        if (value == null) {
            userProperties.remove(name);
        } else if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            userProperties.put(name, value);
        }
    }

    /** User properties whose name starts with the prefix; internal ones ("_" first) on request. */
    public Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        for (Map.Entry<String, Object> e : userProperties.entrySet()) {
            String name = e.getKey();
            if ((includeInternal || !name.startsWith("_")) && (namePrefix == null || name.startsWith(namePrefix))) {
                found.put(name, e.getValue());
            }
        }
        return found;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = params == null ? new Bundle() : new Bundle(params);
        event.putString("_name", name);
        event.putLong("_id", generateEventId());
        events.add(event);
    }

    public void beginAdUnitExposure(String adUnit) {
    }

    public void endAdUnitExposure(String adUnit) {
    }

    public long generateEventId() {
        return ++lastEventId;
    }

    public String getAppIdOrigin() {
        return origin;
    }

    /**
     * Built from the name and origin here; the SDK returns an id generated for the app instance.
     */
    public String getAppInstanceId() {
        return appName + ":" + origin;
    }

    public String getCurrentScreenName() {
        return screenName;
    }

    public String getCurrentScreenClass() {
        return screenClass;
    }

    /**
     * The SDK returns the Google App ID from the app's configuration, not an app name.
     */
    public String getGmpAppId() {
        return appName;
    }

    /** Logs the bundle's "event" with its other keys as parameters; returns the event on request. */
    public Bundle performAction(Bundle action, boolean returnResult) {
        Bundle params = new Bundle(action);
        params.remove("event");
        logEvent(origin, action.getString("event"), params);
        return returnResult ? events.get(events.size() - 1) : null;
    }

    /** Updates the consent settings. */
    public void setConsent(Bundle settings) {
    }
}
