/*
 * Renders a View into a standalone bitmap and supplies small map helpers: LatLng to normalized
 * Mercator world coordinates, a Rect hit test, and reading a stream into bytes.
 */
package app.map.helper;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.DPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ViewBitmapUtil2 {
    public ViewBitmapUtil2() {
    }

    public static Bitmap viewToBitmap(View v) {
        Bitmap bitmap = null;

        try {
            disableHorizontalScroll(v);
            // Drops any stale cache so that getDrawingCache builds a fresh one from the new
            // layout.
            v.destroyDrawingCache();
            // Mode 0 is UNSPECIFIED, so the view measures at its own preferred size with no parent
            // limits.
            v.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

            bitmap = v.getDrawingCache();

            if (bitmap != null) {
                // Copied because the drawing cache belongs to the view and is replaced or
                // destroyed by later calls.
                return bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return null;
    }

    public static DPoint latLngToWorldPoint(LatLng latLng) {
        double lat = latLng.latitude;
        double lon = latLng.longitude;
        double sinLat = Math.sin(Math.toRadians(lat));
        // Spherical Mercator normalized to 0..1, with y increasing southward: lat 0, lon 0 gives
        // (0.5, 0.5), and lon 90 gives x 0.75.
        double y = 0.5D * Math.log((1.0D + sinLat) / (1.0D - sinLat)) / -6.283185307179586D + 0.5D;
        double x = lon / 360.0D + 0.5D;
        return DPoint.obtain(x, y);
    }

    public static boolean rectContains(Rect rect, int x, int y) {
        return rect.contains(x, y);
    }

    private static byte[] readStreamBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] datas = new byte[2048];

        int m;
        while (true) {
            // Reads up to 2048 bytes per pass and appends only the count actually read; the stream
            // is not closed here.
            m = inputStream.read(datas, 0, 2048);
            if (m == -1) {
                return byteArrayOutputStream.toByteArray();
            }

            byteArrayOutputStream.write(datas, 0, m);
        }
    }

    private static void disableHorizontalScroll(View view) {
        if (view instanceof ViewGroup) {
            for(int i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
                View child = ((ViewGroup)view).getChildAt(i);
                disableHorizontalScroll(child);
            }
        } else if (view instanceof TextView) {
            ((TextView)view).setHorizontallyScrolling(false);
        }

    }
}
