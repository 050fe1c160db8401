/*
 * Static helpers for a see-through status bar: initStatusBar lets the window draw behind a
 * transparent bar, setStatusTranslucent sizes a placeholder view to fill the space the bar covers,
 * and setStatusBarDarkMode switches the colour of the bar's icons and text.
 */
package com.evtaza.func.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar: pages draw under it and pad with a func_kit_status_bar view of its
 * height.
 */
public class StatusBarUtils {

    public static void initStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag draws its own tint over the bar, so it is cleared, and the window
        // is allowed to paint the bar background, which setStatusBarColor needs.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Gives the placeholder view the status bar's height.
     */
    public static void setStatusTranslucent(View statusBarView) {
        if (statusBarView == null || !(statusBarView.getContext() instanceof Activity)) {
            return;
        }
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // A view that has no layout params yet keeps its current height.
        if (params != null) {
            params.height = getStatusHeight((Activity) statusBarView.getContext());
            statusBarView.setLayoutParams(params);
        }
    }

    /**
     * Dark mode means dark status bar text, for light pages.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Every other visibility flag is kept; only the light-status-bar bit is set or cleared.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, which collapses the placeholder to
        // zero height.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
