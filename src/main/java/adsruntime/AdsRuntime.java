/*
 * Creates one AdsIntents and one IntentLauncher when the class loads and returns those same
 * instances to every caller.
 */
package adsruntime;

import adsutil.AdsIntents;
import app.outline.IntentLauncher;

/** The ads runtime's shared services. */
public final class AdsRuntime {
    private static final AdsIntents INTENTS = new AdsIntents();
    private static final IntentLauncher LAUNCHER = new IntentLauncher();

    public static AdsIntents intents() {
        return INTENTS;
    }

    public static IntentLauncher launcher() {
        return LAUNCHER;
    }
}
