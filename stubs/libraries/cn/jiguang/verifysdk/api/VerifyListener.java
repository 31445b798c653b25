/* Plain stand-in for JVerification (not served): the one-key login answer (6000 with the token). */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
