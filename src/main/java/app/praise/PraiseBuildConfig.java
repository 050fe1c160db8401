/*
 * Fixed release build constants for the praise module: a debug flag, the application id and the
 * build type.
 */
package app.praise;

public final class PraiseBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melvetro.praise";
    public static final String BUILD_TYPE = "release";
}
