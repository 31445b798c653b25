/*
 * Compile-time constants for the identifier code: build type, SDK version, jar name, an
 * empty-value marker, a disabled tracking switch and a provider package name.
 */
package app.deviceid;

public final class IdentifierConfig {
    public static final String BUILD_TYPE = "release";
    public static final int SDK_VERSION = 1;
    /* 当前SDK JAR的名字 */
    public static final String SDK_JAR_NAME = "1.0.0.1.jar";
    /* 空 */
    public static final String EMPTY_VALUE = "";

    public final static boolean ENABLE_TRACKING = false;

    public final static String PROVIDER_PACKAGE = "com.vivo.identifier";

}
