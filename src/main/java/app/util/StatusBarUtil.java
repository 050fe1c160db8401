/*
 * Sets the colour of the status bar icons and sizes placeholder views to the status bar height,
 * read from the system dimension resource.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Status bar helpers for pages that draw under the status bar.
 */
public class StatusBarUtil {
    /**
     * Dark status bar icons when {@code dark} is true, light ones otherwise.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes: OR sets it, AND with its complement clears it,
        // and all other bits stay as they were.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Gives a status bar placeholder view the status bar's height; a null view is ignored.
     */
    public static void applyStatusBarPadding(View statusBar) {
        if (statusBar == null) {
            return;
        }
        // Needs layout params to be present already, as they are when the view was inflated inside
        // a parent.
        statusBar.getLayoutParams().height = getStatusBarHeight(statusBar.getContext());
        statusBar.requestLayout();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status_bar_height dimension, and gives 0 when the id is not
        // found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
