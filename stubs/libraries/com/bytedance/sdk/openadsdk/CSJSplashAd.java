/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a placeholder
 * splash ad. It reports itself shown when its view comes on screen and closed when its countdown
 * ends.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationAdManager;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** How long the splash shows before it closes itself. */
    private static final long COUNTDOWN_MILLIS = 5000;
    /** The close type of a splash whose countdown ran out. */
    private static final int CLOSE_COUNT_DOWN_OVER = 2;

    private final View splashView;
    private final MediationAdManager mediationManager = new MediationAdManager();
    private SplashAdListener listener;

    CSJSplashAd(View splashView) {
        this.splashView = splashView;
        Placeholders.onFirstAttach(splashView, () -> {
            if (listener != null) listener.onSplashAdShow(this);
            Placeholders.postDelayed(() -> {
                if (listener != null) listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
            }, COUNTDOWN_MILLIS);
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }
}
