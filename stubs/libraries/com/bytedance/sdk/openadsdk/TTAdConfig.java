/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the SDK's
 * configuration, which the stand-in takes and does not need.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private TTAdConfig() {
    }

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
