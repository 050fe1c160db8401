/*
 * Makes an Activity draw its content behind a transparent status bar, then pads a chosen view down
 * by the status bar height so it is not covered. setImmersive changes window flags and system UI
 * visibility, fitStatusBar adjusts one view's layout, and release resets the visibility flags;
 * fitStatusBar only makes sense after setImmersive.
 */
package com.drarorix.about.view.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive (transparent) status bar: the content is laid out under the status bar, and the
 * title bar makes room for it with fitStatusBar.
 */
public class StatusBarUtil {

    /**
     * @param highLight dark status bar icons, for a light title bar (Android 6 and above)
     */
    public static void setImmersive(Activity activity, boolean highLight) {
        Window window = activity.getWindow();
        // With translucent status set, the system draws its own tint and setStatusBarColor has no
        // visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
        // insets fixed as bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (highLight && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Undoes the system UI flags set by setImmersive.
     */
    public static void release(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     * Call it once after each height change.
     */
    public static void fitStatusBar(View view) {
        if (view == null) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT, WRAP_CONTENT and 0 are left as they
        // are.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Top padding is replaced, not added to; e.g. a 56 px bar with a 24 px status bar becomes
        // 80 px tall with 24 px top padding.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(),
                view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        // Looks the platform dimension up by name; a missing resource gives 0, so nothing moves.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
