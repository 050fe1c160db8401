/*
 * Runs background work on one lazily created shared ThreadPoolExecutor and hands results to the
 * main thread through a Handler on the main Looper. execute submits a Runnable directly, while
 * runAsync calls produce() on a pool thread and posts consume(result) to the main thread.
 */
package app.map.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {
    private static final int coreCount = Runtime.getRuntime().availableProcessors();
    private static final int keepAliveSeconds = 20;
    private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    private ThreadPoolExecutor executor;

    private static ThreadPoolHelper instance;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadPoolHelper() {
        // Up to coreCount threads start before tasks queue; extra threads up to 50 start only once
        // the 100-slot queue is full, and beyond that execute throws RejectedExecutionException.
        executor = new ThreadPoolExecutor(
                coreCount,
                50,
                keepAliveSeconds,
                keepAliveUnit,
                new LinkedBlockingQueue<Runnable>(100), new NamedThreadFactory()
        );
        // Core threads also exit after 20 idle seconds, so an idle pool holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    public static Handler getMainHandler () {
        return mainHandler;
    }

    /**
     * produce() runs on a pool thread, and its result is posted to consume() on the main thread.
     */
    public static <T> void runAsync(final ResultTask<T> task) {
        if (instance == null) {
            instance = new ThreadPoolHelper();
        }

        instance.executor.execute(()-> {
            // A null task still takes a pool slot and posts a no-op, and if produce() throws,
            // nothing is posted.
            final T result = task != null ? task.produce() : null;
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (task != null) {
                        task.consume(result);
                    }
                }
            });
        });
    }

    public static void execute(final Runnable task) {
        // A null Runnable is dropped before the pool is even created.
        if (task == null) {
            return;
        }

        if (instance == null) {
            instance = new ThreadPoolHelper();
        }

        instance.executor.execute(task);
    }

    public interface ResultTask<T> {
        T produce();

        void consume(T result);
    }

    public static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // The pool number and thread number are joined with no separator: pool 1, thread 2
            // gives "CommonThreadPool-12".
            namePrefix = "CommonThreadPool-" + poolNumber.getAndIncrement();
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // A new Thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
