package app.main;

public final class BuildConfig {
  public static final boolean LOG_ENABLED = true;
  public static final boolean ENABLE_TRACKING = false;
  public static final String APPLICATION_ID = "com.elvivan.implement_module_app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7001;
}
