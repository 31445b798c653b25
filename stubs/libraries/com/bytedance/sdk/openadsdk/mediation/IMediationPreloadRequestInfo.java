/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): one preload
 * request.
 */
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
