/*
 * Holds compile-time build constants: a debug flag that is off, an application id and a release
 * build type.
 */
package app.immersion.ktx;

public final class ImmersionBarConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gyf.immersionbar.ktx";
    public static final String BUILD_TYPE = "release";
}
