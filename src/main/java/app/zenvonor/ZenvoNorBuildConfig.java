/*
 * Compile-time constants for the picture module's release build, with debugging switched off.
 */
package app.zenvonor;

public final class ZenvoNorBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendavan.zenvonor";
  public static final String BUILD_TYPE = "release";
}
