/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the mediation side
 * of one ad. A placeholder holds nothing, so destroy has nothing to free, and it earned nothing: its
 * eCPM is "0".
 */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationAdManager {
    public void destroy() {
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo();
    }
}
