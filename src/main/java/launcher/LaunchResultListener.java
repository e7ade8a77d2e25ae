/*
 * Declares the two ways a launch reports back: a result code, or a flag saying whether it
 * launched.
 */
package launcher;

/** Told how a launch ended: the result code of an opened URI, or whether an intent started. */
public interface LaunchResultListener {
    void onResultCode(int resultCode);

    void onLaunchResult(boolean launched);
}
