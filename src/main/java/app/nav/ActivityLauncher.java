/*
 * Static helpers that build an explicit Intent for an activity class and start it, logging any
 * launch exception instead of throwing. Only the first Bundle of a varargs list is copied as
 * extras. The WithParams variants turn the first BundleBuilder into that Bundle through
 * buildParams. Plain starts go through startIntent, and result starts go through
 * startIntentForResult.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.compass.params.BundleBuilder;

public class ActivityLauncher {

    public static void startActivity(Context context, Class<? extends Activity> clazz, boolean clearTop, Bundle... bundles) {
        launch(context, clazz, clearTop, bundles);
    }

    public static void startActivityWithParams(Context context, Class<? extends Activity> clazz, boolean clearTop, BundleBuilder... builders) {
        startActivity(context, clazz, clearTop, buildParams(builders));
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(activity, clazz);
        if (bundles != null && bundles.length > 0 && bundles[0] != null) {
            intent.putExtras(bundles[0]);
        }
        // Unlike startActivity, this method always adds CLEAR_TOP.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startIntentForResult(activity, intent, requestCode);
    }

    public static void startActivityForResultWithParams(Activity activity, Class<?> clazz, int requestCode, BundleBuilder... builders) {
        startActivityForResult(activity, clazz, requestCode, buildParams(builders));
    }

    public static void startClearTop(Context context, Class<? extends Activity> clazz, Bundle... bundles) {
        Intent intent = new Intent(context, clazz);
        // setFlags replaces any earlier flags. NEW_TASK together with CLEAR_TASK empties the
        // target task, so the started activity becomes its only one, shown without animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (bundles != null && bundles.length > 0 && bundles[0] != null) {
            intent.putExtras(bundles[0]);
        }
        startIntent(context, intent);
    }

    public static void startClearTopWithParams(Context context, Class<? extends Activity> clazz, BundleBuilder... builders) {
        startClearTop(context, clazz, buildParams(builders));
    }

    private static void launch(Context context, Class<? extends Activity> clazz, boolean clearTop, Bundle... bundles) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (bundles != null && bundles.length > 0 && bundles[0] != null) {
            intent.putExtras(bundles[0]);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startIntent(context, intent);
    }

    private static Bundle buildParams(BundleBuilder... builders) {
        // Returns null when there is no builder or the first one is null, and later builders are
        // ignored, so (null, b) yields null.
        return builders != null && builders.length > 0 && builders[0] != null ? builders[0].getBundle() : null;
    }

    public static void startIntent(Context context, Intent intent) {
        try {
            // Android requires NEW_TASK when an activity is started from a non-Activity context
            // such as the application, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startIntentForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
