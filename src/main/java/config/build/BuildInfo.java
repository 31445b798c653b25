/*
 * Fixed constants for a release build: application id, debugging off, no flavor, version code 1
 * and version name 1.0.
 */
package config.build;

public final class BuildInfo {
  public static final String APPLICATION_ID = "cn.verification.client.android";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

}
