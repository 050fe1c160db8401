/*
 * Gates android.util.Log behind a static switch: each level joins its string arguments into one
 * line prefixed by a bracketed tag and logs it under the fixed TAG. Nothing is written until
 * setEnabled(true) is called, and a call with no strings logs nothing. The tagless variants pass
 * TAG itself as the bracket prefix.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

/**
 *
 * 日志输出工具类，有5个级别，和分tag的打印方式。
 **/
public class Logger {

    private static boolean enabled;
    private static final String TAG = "com.melvetro.scompass_LOG";

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debugWithTag(String tag, String... msgArr) {
        // The message is built before the enabled check, so joining costs time even while logging
        // is off; the caller's tag appears only inside the text, because Log always receives TAG.
        String msg = buildMessage(tag, msgArr);
        if (isEnabled() && !TextUtils.isEmpty(msg)) {
            Log.d(TAG, msg);

        }
    }

    public static void debug(String... msgArr) {
        debugWithTag(TAG, msgArr);
    }

    public static void verboseWithTag(String tag, String... msgArr) {
        String msg = buildMessage(tag, msgArr);
        if (isEnabled() && !TextUtils.isEmpty(msg)) {
            Log.v(TAG, msg);

        }
    }

    public static void verbose(String... msgArr) {
        verboseWithTag(TAG, msgArr);
    }

    public static void warnWithTag(String tag, String... msgArr) {
        String msg = buildMessage(tag, msgArr);
        if (isEnabled() && !TextUtils.isEmpty(msg)) {
            Log.w(TAG, msg);

        }
    }

    public static void warn(String... msgArr) {
        warnWithTag(TAG, msgArr);
    }

    public static void infoWithTag(String tag, String... msgArr) {
        String msg = buildMessage(tag, msgArr);
        if (isEnabled() && !TextUtils.isEmpty(msg)) {
            Log.i(TAG, msg);
        }
    }

    public static void info(String... msgArr) {
        infoWithTag(TAG, msgArr);
    }

    public static void errorWithTag(String tag, String... msgArr) {
        String msg = buildMessage(tag, msgArr);
        if (isEnabled() && !TextUtils.isEmpty(msg)) {
            Log.e(TAG, msg);

        }
    }

    public static void error(String... msgArr) {
        errorWithTag(TAG, msgArr);
    }

    private static String buildMessage(String tag, String... msgArr) {
        String message = "";
        // Null or empty msgArr yields "", which each caller skips; otherwise debugWithTag("GPS",
        // "a", "b") produces "[GPS]a,b".
        if (msgArr != null && msgArr.length > 0) {
            StringBuilder tmp = new StringBuilder();
            tmp.append("[").append(tag).append("]");
            for (int i = 0, length = msgArr.length; i < length; i++) {
                tmp.append(msgArr[i]);
                // Commas go only between elements, never after the last; a null element appears as
                // the text null.
                if (i != (length - 1)) {
                    tmp.append(",");
                }
            }
            message = tmp.toString();
        }

        return message;
    }

}
