/*
 * Plain stand-in for Qiyu customer service (NetEase Unicorn, not served): there is no service to
 * reach, so user info is refused and the chat page says so.
 */
package com.qiyukf.unicorn.api;

import android.os.Handler;
import android.os.Looper;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public final class Unicorn {
    private Unicorn() {
    }

    public static void initSdk() {
    }

    public static void logout() {
    }

    /** No service to reach: the request fails. */
    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(SERVICE_UNREACHABLE));
    }

    /** No service to reach: there is no chat page. */
    public static ServiceMessageFragment newServiceFragment(String title, ConsultSource source, Object container) {
        return null;
    }

    private static final int SERVICE_UNREACHABLE = 408;
}
