/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a splash load
 * error. The stand-in's loads never fail, so none is made.
 */
package com.bytedance.sdk.openadsdk;

public final class CSJAdError {
    private CSJAdError() {
    }
}
