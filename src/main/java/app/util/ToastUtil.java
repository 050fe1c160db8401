/*
 * Shows short toasts through ToastCompat on the application context, so callers need no activity.
 */
package app.util;

import android.widget.Toast;

import com.melvetro.scompass.DFApp;

import me.drakeet.support.toast.ToastCompat;

/**
 * Short toasts through the application context; an empty message shows nothing.
 */
public class ToastUtil {
    public static void show(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        ToastCompat.makeText(DFApp.appContext, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringRes) {
        // A resource that resolves to an empty string hits the empty check and shows nothing.
        show(DFApp.appContext.getString(stringRes));
    }
}
