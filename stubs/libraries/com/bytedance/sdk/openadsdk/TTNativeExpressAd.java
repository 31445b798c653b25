/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): a placeholder
 * express (banner) ad. render() succeeds; the ad reports itself shown when its view comes on
 * screen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final View view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view, AdSlot slot) {
        this.view = view;
        this.slot = slot;
        Placeholders.onFirstAttach(view, () -> {
            if (listener != null) listener.onAdShow(view, 0);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        Placeholders.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.width, slot.height);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
