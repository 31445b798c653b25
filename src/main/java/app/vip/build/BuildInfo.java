/*
 * Holds compile-time build constants: a debug flag that is off, an application id and a release
 * build type.
 */
package app.vip.build;

public final class BuildInfo {
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.lib_vip_res";
    public static final String BUILD_TYPE = "release";
}
