/*
 * Arrays of permissions asked for together, meant to be passed to PermissionHelper.with as its
 * varargs.
 */
package app.permission.core;

import android.Manifest;

/**
 * Permissions that are asked for together.
 */
public class PermissionGroups {

    public static class Location {
        /**
         * Both entries must be granted for isGranted to return true.
         */
        public static final String[] PERMISSIONS = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    public static class Storage {
        public static final String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
