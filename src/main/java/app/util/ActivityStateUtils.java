/*
 * A guard to check before using a context that may belong to an activity that has closed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

public class ActivityStateUtils {
    /**
     * False for an activity that is finishing or destroyed; any other context is valid.
     */
    public static boolean isActivityValid(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // A null context is not an Activity and is not valid, so it gives false.
        return context != null;
    }
}
