/*
 * Static helpers that build an explicit Intent for an activity class, attach at most one extras
 * Bundle and start it, catching any exception. The builder overloads read only the first builder
 * and delegate to the Bundle overloads. Plain launches add FLAG_ACTIVITY_CLEAR_TOP on request,
 * result launches always add it, and new-task launches set new task, clear top, clear task and no
 * animation together.
 */
package com.evtaza.func.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FunckitLauncherHelper {

    /**
     * @param clearTop 是否添加 FLAG_ACTIVITY_CLEAR_TOP
     */
    public static void launchScreen(Context ctx, Class<? extends Activity> activityClazz,
                                    boolean clearTop,
                                    FuncKitBundleBuilder... builders) {
        Bundle bundle = null;
        // Only the first builder is read; further builders add nothing, and a null first builder
        // means no extras.
        if (builders != null && builders.length > 0 && builders[0] != null) {
            bundle = builders[0].build();
        }
        launchScreenInternal(ctx, activityClazz, clearTop, bundle);
    }

    /**
     * @param clearTop 是否添加 FLAG_ACTIVITY_CLEAR_TOP
     */
    public static void launchScreen(Context ctx, Class<? extends Activity> activityClazz, boolean clearTop, Bundle... extras) {
        // Uses the same path as the builder overload, so again only extras[0] is used.
        launchScreenInternal(ctx, activityClazz, clearTop, extras);
    }

    public static void launchScreenForResult(Activity context, Class<?> clazz, int requestCode,
                                             FuncKitBundleBuilder... builders) {
        Bundle bundle = null;
        if (builders != null && builders.length > 0 && builders[0] != null) {
            bundle = builders[0].build();
        }
        // A null bundle reaches the Bundle overload as a one-element array holding null, which
        // adds no extras.
        launchScreenForResult(context, clazz, requestCode, bundle);
    }

    /**
     * 示例
     * <p>
     * <pre>
     * FuncKitBundleBuilder builder = FuncKitBundleBuilder.create().put(key, value)
     *         .put(key, value);
     * FunckitLauncherHelper.launchScreenForResult(context, Activity.class, REQ_CODE, builder);
     * </pre>
     */
    public static void launchScreenForResult(Activity context, Class<?> clazz, int requestCode,
                                             Bundle... extras) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        if (extras != null && extras.length > 0 && extras[0] != null) {
            intent.putExtras(extras[0]);
        }
        // Always added here, unlike launchScreen, where it depends on the clearTop argument.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        safeStartForResultActivity(context, intent, requestCode);
    }

    /**
     * Put FlAG_ACTIVITY_NEW_TASK flag to output an activity show at a independent task
     */
    public static void launchScreenInNewTask(Context ctx, Class<? extends Activity> activityClazz, FuncKitBundleBuilder... builders) {
        Bundle bundle = null;
        if (builders != null && builders.length > 0 && builders[0] != null) {
            bundle = builders[0].build();
        }
        launchScreenInNewTask(ctx, activityClazz, bundle);
    }

    /**
     * Put FlAG_ACTIVITY_NEW_TASK flag to output an activity show at a independent task
     */
    public static void launchScreenInNewTask(Context ctx, Class<? extends Activity> activityClazz,
                                             Bundle... extras) {
        Intent intent = new Intent(ctx, activityClazz);
        if (extras != null && extras.length > 0 && extras[0] != null) {
            intent.putExtras(extras[0]);
        }
        // Clear task combined with new task empties the target task before the activity starts, so
        // it becomes the only screen in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        safeStartActivity(ctx, intent);
    }

    /**
     * A null context ends the launch silently, before any Intent is built.
     */
    private static void launchScreenInternal(Context ctx, Class<? extends Activity> activityClazz, boolean clearTop, Bundle... extras) {
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ctx, activityClazz);
        if (extras != null && extras.length > 0 && extras[0] != null) {
            intent.putExtras(extras[0]);
        }
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        safeStartActivity(ctx, intent);
    }

    public static void safeStartActivity(Context ctx, Intent intent) {
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-Activity context,
            // such as the application context that FunctionKit keeps.
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            // Failures such as an activity missing from the manifest are printed and not rethrown,
            // so callers cannot tell that a launch failed.
            e.printStackTrace();
        }
    }

    /**
     * Same catch-and-print handling as safeStartActivity; no task flag is added because the caller
     * is always an Activity.
     */
    private static void safeStartForResultActivity(Activity ctx, Intent intent, int requestCode) {
        try {
            ctx.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
