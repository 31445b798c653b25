/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the price a shown
 * ad earned, in cents; a placeholder earns "0".
 */
package com.bytedance.sdk.openadsdk.mediation;

public final class MediationAdEcpmInfo {
    public String getEcpm() {
        return "0";
    }
}
