/*
 * Compile-time constants for the login module's release build, with debugging switched off.
 */
package app.login;

public final class LoginBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendavan.login";
  public static final String BUILD_TYPE = "release";
}
