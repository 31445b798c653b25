/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): GroMore's manager.
 * Placeholder ads need no preloading, so preload takes the requests and does nothing.
 */
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public final class MediationManager {
    public void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
    }
}
