/*
 * with captures a context and a permission list, and isGranted checks them. request either answers
 * at once or hands the list and the callback to PermissionActivity, which reports back later.
 */
package app.permission.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.core.callback.PermissionCallback;

/**
 * Checks and asks for runtime permissions from any context. Asking goes through
 * {@link PermissionActivity}, a headless activity that shows the system dialog and hands the answer
 * to the callback.
 */
public class PermissionHelper {

    private final Context context;
    private final List<String> permissions;

    private PermissionHelper(Context context, String... permissions) {
        this.context = context;
        // The list is a fixed-size view over the varargs array, so the granted callback is given a
        // copy instead.
        this.permissions = Arrays.asList(permissions);
    }

    public static PermissionHelper with(Context context, String... permissions) {
        return new PermissionHelper(context, permissions);
    }

    /**
     * True when every permission is granted.
     */
    public boolean isGranted() {
        // An empty permission list has nothing denied, so it counts as granted and request answers
        // at once with an empty list.
        return denied(context, permissions).isEmpty();
    }

    /**
     * Calls back at once when all are granted; otherwise asks the user first.
     */
    public void request(PermissionCallback callback) {
        if (isGranted()) {
            callback.onPermissionGranted(new ArrayList<>(permissions));
            return;
        }
        Intent intent = PermissionActivity.intent(context, permissions, callback);
        // Starting an activity from a context that is not an activity needs the new task flag, or
        // the start throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Also used by PermissionActivity. It keeps the input order and returns only the permissions
     * not currently granted.
     */
    static List<String> denied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
