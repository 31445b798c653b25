/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the mediation side
 * of one ad. A placeholder holds nothing, so destroy has nothing to free.
 */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationAdManager {
    public void destroy() {
    }
}
