/*
 * Runs tasks on one shared, unbounded cached thread pool that reuses idle threads, makes new ones
 * as needed and keeps no order among tasks.
 */
package app.base.core.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
