/*
 * Converts bitmaps or live views into AMap BitmapDescriptors. Views are first placed in one shared
 * FrameLayout so ViewBitmapUtil2 can render them to a bitmap.
 */
package app.map.helper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.melvetro.scompass.DFApp;

public class ViewBitmapUtil {
    /**
     * Built once with the application context and kept for the life of the process; it holds the
     * last captured view.
     */
    private static FrameLayout cacheLayout;

    public static BitmapDescriptor toBitmapDescriptor(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static BitmapDescriptor captureViewToDescriptor(View view) {
        // The lock keeps two captures from swapping views in the shared layout mid-render.
        // removeAllViews also detaches the view added last time, so the same view can be captured
        // repeatedly; a view with another parent would make addView throw.
        synchronized (ViewBitmapUtil.class) {
            if (cacheLayout == null) {
                cacheLayout = new FrameLayout(DFApp.appContext);
            }
            cacheLayout.removeAllViews();
            cacheLayout.addView(view);
            cacheLayout.setDrawingCacheEnabled(true);
            return BitmapDescriptorFactory.fromBitmap(ViewBitmapUtil2.viewToBitmap(cacheLayout));
        }
    }
}
