/* Plain stand-in for Qiyu customer service (not served): the answer of a request to the service. */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
