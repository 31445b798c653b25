/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the mediation part
 * of an ad request. Placeholder ads need none of its extras.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public final class MediationAdSlot {
    private MediationAdSlot() {
    }

    public static final class Builder {
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
