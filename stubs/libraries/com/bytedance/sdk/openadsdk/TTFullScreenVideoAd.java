/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a placeholder
 * full-screen video. Shown, it plays to its end at once and closes.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationAdManager mediationManager = new MediationAdManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Reports show, completion and close, in order. */
    public void showFullScreenVideoAd(Activity activity) {
        Placeholders.post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onAdClose();
        });
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }
}
