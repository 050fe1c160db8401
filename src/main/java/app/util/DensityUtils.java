/*
 * Converts between dp and pixels with the density read from DFApp.appContext, adding 0.5 before
 * truncating, so 10 dp at density 2.75 gives 28 px.
 */
package app.util;

import com.melvetro.scompass.DFApp;

public class DensityUtils {
    public static int dp2px(float dp) {
        float scale = DFApp.appContext.getResources().getDisplayMetrics().density;
        return (int)(dp*scale+0.5f);
    }
    public static float px2dp(int px) {
        float scale = DFApp.appContext.getResources().getDisplayMetrics().density;
        return (int)(px/scale+0.5f);
    }
}
