/*
 * Base class for a map screen that runs inside an offline map activity. Subclasses supply the root
 * layout, content, data and click handling, while the lifecycle hooks default to doing nothing.
 */
package app.map.base;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public abstract class MapPageBase {
    public OfflineMapActivity mapActivity = null;

    public abstract void initContent();

    public abstract void initData();

    public abstract RelativeLayout createRootLayout();

    public abstract void onViewClick(View view);

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Scales by densityDpi/160 and adds 0.5 to round. For example, 480 dpi and 16 dp give
     * 3×16+0.5=48.5, which truncates to 48. Without an activity, the dp value is returned
     * truncated.
     */
    public int dpToPx(float dpValue) {
        if (this.mapActivity != null) {
            return (int) ((this.mapActivity.getResources().getDisplayMetrics().densityDpi / 160.0f) * dpValue + 0.5f);
        }
        return (int) dpValue;
    }

    /**
     * setMapActivity must be called first, or mapActivity is still null here.
     */
    public void onCreate(Bundle bundle) {
        this.mapActivity.showScr();
    }

    public void setMapActivity(OfflineMapActivity activity) {
        this.mapActivity = activity;
    }

    /**
     * Back navigation is allowed by default.
     */
    public boolean isBackEnabled() {
        return true;
    }
}
