/* Plain stand-in for JVerification (not served): the pre-login answer. */
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content);
}
