/*
 * Runs every submitted task on one shared background thread, one at a time in submission order, so
 * a slow task delays every later one.
 */
package app.core.base.thread;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for work kept off the main thread; tasks run in the order given.
 */
public class AppExecutors {

    private static final AppExecutors INSTANCE = new AppExecutors();
    private final Executor background = Executors.newSingleThreadExecutor();

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        background.execute(runnable);
    }
}
