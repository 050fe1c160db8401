package app.map;

import l.a.a.c_2;

/**
 * 日志
 */

public class Logger {

    /**
     * Every level forwards to this one target, which is fetched once when the class loads.
     */
    private static c_2 logTarget = c_2.f();

    public static void debug(Object msg) {
        logTarget.q(msg);
    }

    public static void info(Object msg) {
        logTarget.t(msg);
    }

    public static void warn(Object msg) {
        logTarget.v(msg);
    }

    public static void error(Object msg) {
        logTarget.A(msg);
    }
}
