/*
 * Shares one executor backed by a single daemon thread, so tasks run one at a time in submission
 * order and the thread does not keep the JVM running.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    /** Runs work off the main thread, one task at a time. */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background");
        thread.setDaemon(true);
        return thread;
    });
}
