/*
 * Converts between dp and pixels using the display density of the given context's resources.
 */
package com.drarorix.about.util;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to px, rounded to nearest.
     */
    public static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values; e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * px (as read by Resources.getDimension) back to dp, rounded to nearest.
     */
    public static int convertDimension(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
