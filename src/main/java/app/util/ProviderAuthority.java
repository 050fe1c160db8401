/*
 * Builds a content provider authority by appending ".app.provider" to the package name, or returns
 * "" for a null context.
 */
package app.util;

import android.content.Context;

public class ProviderAuthority {
    public static String getProviderAuthority(Context context) {
        return context == null ? "" : context.getPackageName() + ".app.provider";
    }
}
