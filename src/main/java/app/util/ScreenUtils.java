/*
 * Screen width in pixels, taken from the application's current display metrics.
 */
package app.util;

import com.melvetro.scompass.DFApp;

public class ScreenUtils {
    public static int getScreenWidth() {
        return DFApp.appContext.getResources().getDisplayMetrics().widthPixels;
    }
}
