package app.permission.core.callback;

import java.util.List;

/**
 * The answer to {@link app.permission.core.PermissionHelper#request}.
 */
public interface PermissionCallback {

    /**
     * Every asked permission is granted.
     */
    void onPermissionGranted(List<String> permissions);

    /**
     * At least one is denied: the denied ones, and among them those the system will no longer ask
     * for ("don't ask again").
     */
    void onPermissionDenied(List<String> deniedPermissions, List<String> allDeniedPermissions);
}
