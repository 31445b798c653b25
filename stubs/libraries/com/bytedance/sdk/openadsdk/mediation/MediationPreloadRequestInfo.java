/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a preload request
 * of an ad type for a list of slot ids. The stand-in's preload does nothing with it.
 */
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public final class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> slotIds) {
    }
}
