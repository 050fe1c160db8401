/*
 * Sends the user to a system settings screen for this app's package, choosing the screen by API
 * level.
 */
package com.drarorix.about.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system notification settings of this app.
 */
public class NotificationSettings {

    /**
     * A null context does nothing. Before Android 8 the app details page is opened instead.
     */
    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The context may be the application, not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 26 the notification screen takes the package as an extra; older systems only
        // offer the details screen, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // With no activity for the intent, this throws ActivityNotFoundException to the caller.
        context.startActivity(intent);
    }
}
