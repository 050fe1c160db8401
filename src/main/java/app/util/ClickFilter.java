/*
 * Static click throttling: one shared timestamp checks taps against a fixed 500 ms window, while a
 * key-to-time map gives each key its own window and interval.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class ClickFilter {

    /**
     * Time of the last accepted isDoubleClick call, shared by all callers; it starts at 0, so the
     * first call passes.
     */
    private static long lastClickTime;
    /** 短时间间隔，200毫秒 */
    public static final int SHORT_INTERVAL = 200;
    /** 中等时间间隔，500毫秒 */
    public static final int MEDIUM_INTERVAL = 500;
    /** 长时间间隔，1000毫秒 */
    public static final int LONG_INTERVAL = 1000;

    private static long lastCheckTime;
    private static Map<String, Long> lastTimes = new HashMap<>();

    public ClickFilter() {
    }

    /**
     * 是否快速点击，小于默认的间隔时间MEDIUM_INTERVAL，默认为500毫秒
     *
     * @return {@code true}：快速点击<br>
     * {@code false}：正常点击
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A rejected click leaves lastClickTime alone, so the window counts from the last accepted
        // click: accepted at 1000, 1300 is rejected and 1600 passes.
        if (0 < timeD && timeD < MEDIUM_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否快速点击
     *
     * @param key      点击的标识，一般用于view区分（每次点击都要传一个key，不然就没意义了，为个体点击不影响统一控件的其他点击）。
     * @param interval 点击间隔时间，单位：毫秒
     * @return {@code true}：快速点击<br>
     * {@code false}：正常点击
     */
    public static boolean isKeyThrottled(String key, long interval) {
        long curTime = System.currentTimeMillis();
        long lastTheTime = lastTimes != null && lastTimes.containsKey(key) ?
                lastTimes.get(key) : 0;
        long timeD = curTime - lastTheTime;
        // An unseen key counts from 0 and passes; a zero difference within the same millisecond
        // also passes and restarts that key's window.
        if (0 < timeD && timeD < interval) {
            return true;
        }
        if (lastTimes != null) {
            lastTimes.put(key, curTime);
        }
        return false;
    }
}
