/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a placeholder draw
 * (full-page) feed ad, which behaves as a feed ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public final class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(View adView, AdSlot slot) {
        super(adView, slot);
    }
}
