/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a placeholder feed
 * ad rendered by mediation. render() succeeds; the ad reports itself shown when its view comes on
 * screen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd {
    private final View adView;
    private final AdSlot slot;
    private MediationExpressRenderListener listener;

    TTFeedAd(View adView, AdSlot slot) {
        this.adView = adView;
        this.slot = slot;
        Placeholders.onFirstAttach(adView, () -> {
            if (listener != null) listener.onAdShow();
        });
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** Renders as an express ad: isExpress is true. */
    public void render() {
        Placeholders.post(() -> {
            if (listener != null) listener.onRenderSuccess(adView, slot.width, slot.height, true);
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        listener = null;
    }
}
