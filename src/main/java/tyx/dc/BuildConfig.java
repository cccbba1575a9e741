package tyx.dc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "tyx.dc";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 128;
  public static final String VERSION_NAME = "1.2.8";
  // Fields from default config.
  public static final String OAK = "YOUR_OAK_HERE";
  public static final String UTSVersion = "32424444373632";
}
