/*
 * Compile-time constants for a release build: debugging is off and the application id is fixed.
 */
package app.track;

public final class TrackBuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.zendavan.track";
    public static final String BUILD_TYPE = "release";
}
