/*
 * Fixed release build constants for the fragment module: a debug flag, the application id and the
 * build type.
 */
package app.fragment;

public final class FragmentBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.base.fragmention";
    public static final String BUILD_TYPE = "release";
}
