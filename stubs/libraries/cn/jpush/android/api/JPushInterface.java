/*
 * Plain stand-in for JPush (JiGuang push, not served): nothing registers with a push server, so
 * the registration id stays empty.
 */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
