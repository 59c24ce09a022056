/*
 * Compile-time constants for this build: a debug flag, the application id, the build type, and the
 * version code and name.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendavan.travel.dg";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20114;
  public static final String VERSION_NAME = "2.1.14";
}
