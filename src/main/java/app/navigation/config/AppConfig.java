/*
 * Compile-time constants for the release build of this application, with debugging turned off.
 */
package app.navigation.config;

public final class AppConfig {

  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendavan.navigation";
  public static final String BUILD_TYPE = "release";
}
