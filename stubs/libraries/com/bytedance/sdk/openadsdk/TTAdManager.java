/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the ad manager,
 * which hands out the loader of placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
