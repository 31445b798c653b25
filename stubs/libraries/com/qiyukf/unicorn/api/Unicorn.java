/*
 * Plain stand-in for Qiyu customer service (NetEase Unicorn, not served): there is no service to
 * reach, so user info is refused and the chat page says so.
 */
package com.qiyukf.unicorn.api;

public final class Unicorn {
    private Unicorn() {
    }

    public static void initSdk() {
    }

    public static void logout() {
    }
}
