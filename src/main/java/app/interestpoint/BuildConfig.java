package app.interestpoint;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zendavan.interestpoint";
  public static final String BUILD_TYPE = "release";
}
