/*
 * Fixed release build constants for the compass app: a debug flag, the application id, the build
 * type and the version code and name.
 */
package app.compass;

public final class CompassBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvetro.scompass";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 91204;
    public static final String VERSION_NAME = "9.12.4";
}
