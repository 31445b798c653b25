/* Plain stand-in for JVerification (not served): events of the authorisation page. */
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String message);
}
