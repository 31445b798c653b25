/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): an ad request.
 * Every slot fills alike; only its accepted size and ad count shape the placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    final int width;
    final int height;
    final int adCount;

    private AdSlot(Builder builder) {
        width = builder.width;
        height = builder.height;
        adCount = Math.max(1, builder.adCount);
    }

    public static final class Builder {
        private int width;
        private int height;
        private int adCount;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
