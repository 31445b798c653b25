/* Plain stand-in for JVerification (not served): how the authorisation page behaves. */
package cn.jiguang.verifysdk.api;

public final class LoginSettings {
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) {
    }

    public void setTimeout(int timeoutMillis) {
    }

    public void setAuthPageEventListener(AuthPageEventListener listener) {
        this.authPageEventListener = listener;
    }

    public AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
