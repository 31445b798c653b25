package app.config3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.module.auth";
  public static final String BUILD_TYPE = "release";
  public static final String USER_AGREEMENT_URL = "https://h5.app.example/#/agreement";
}
