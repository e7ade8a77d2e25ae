/*
 * Declares a no-argument notice that is sent once an intent has launched.
 */
package launcher;

/** Told when an intent has been launched. */
public interface LaunchCallback {
    void onLaunched();
}
