package app.map;

import org.greenrobot.eventbus.EventBus;

/**
 * 事件总线：发送事件，注册和注销订阅者
 */

public class Logger {

    /**
     * Every method forwards to this one bus, which is fetched once when the class loads.
     */
    private static EventBus logTarget = EventBus.getDefault();

    public static void post(Object event) {
        logTarget.post(event);
    }

    public static void postSticky(Object event) {
        logTarget.postSticky(event);
    }

    public static void register(Object subscriber) {
        logTarget.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        logTarget.unregister(subscriber);
    }
}
