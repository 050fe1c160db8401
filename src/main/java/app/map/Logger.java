package app.map;

import org.greenrobot.eventbus.EventBus;

/**
 * 日志
 */

public class Logger {

    /**
     * Every level forwards to this one target, which is fetched once when the class loads.
     */
    private static EventBus logTarget = EventBus.getDefault();

    public static void debug(Object msg) {
        logTarget.post(msg);
    }

    public static void info(Object msg) {
        logTarget.postSticky(msg);
    }

    public static void warn(Object msg) {
        logTarget.register(msg);
    }

    public static void error(Object msg) {
        logTarget.unregister(msg);
    }
}
