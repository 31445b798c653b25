/*
 * Plain stand-in for JVerification (JiGuang one-key login, not served). No carrier can be reached
 * here: pre-login and login report themselves unavailable (code 7001 / 6001), so the app offers
 * its SMS login instead.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {
    /** Pre-login (number pre-fetch) failed. */
    public static final int PRE_LOGIN_UNAVAILABLE = 7001;
    /** Login token could not be had. */
    public static final int LOGIN_UNAVAILABLE = 6001;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeoutMillis, PreLoginListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(PRE_LOGIN_UNAVAILABLE, "one-key login unavailable"));
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(LOGIN_UNAVAILABLE, "one-key login unavailable", null));
    }

    public static void dismissLoginAuthActivity() {
    }
}
