/*
 * Static lookups that all go through DFApp.appContext, so they work without a view or an activity,
 * but only once that context is set.
 */
package app.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.melvetro.scompass.DFApp;

/**
 * Resource lookups through the application context.
 */
public class ResourceUtil {
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(DFApp.appContext, colorRes);
    }

    public static String getString(int stringRes) {
        return DFApp.appContext.getString(stringRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(DFApp.appContext, drawableRes);
    }

    public static float getDimension(int dimenRes) {
        // Returns pixels as an unrounded float.
        return DFApp.appContext.getResources().getDimension(dimenRes);
    }
}
