/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the loader. Every
 * load succeeds on the main thread, posted as the SDK's callbacks come, with placeholder ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public final class TTAdNative {
    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        @Deprecated
        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        @Deprecated
        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** The slot's count of ads, each on a placeholder view. */
    private <T> List<T> fill(AdSlot slot, BiFunction<View, AdSlot, T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(ad.apply(Placeholders.view(context, slot), slot));
        }
        return ads;
    }

    /** Loads and renders the splash ad; the timeout is never reached. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        Placeholders.post(() -> {
            CSJSplashAd ad = new CSJSplashAd(Placeholders.view(context, slot));
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    /**
     * Unlike the real SDK, which reports a failed or unfilled request through onError, this stub
     * never calls onError here or in the other loads; each request gets the slot's ad count of
     * placeholder ads, at least one.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        Placeholders.post(() -> listener.onNativeExpressAdLoad(fill(slot, TTNativeExpressAd::new)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        Placeholders.post(() -> listener.onFeedAdLoad(fill(slot, TTFeedAd::new)));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        Placeholders.post(() -> listener.onDrawFeedAdLoad(fill(slot, TTDrawFeedAd::new)));
    }

    /** Loads the reward video, then reports it cached. */
    @SuppressWarnings("deprecation")
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // The real SDK reports a reward video cached only after the video has downloaded, while
        // this stub calls load and both cached callbacks at once, in one post.
        Placeholders.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    /** Loads the full-screen video, then reports it cached. */
    @SuppressWarnings("deprecation")
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        Placeholders.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }
}
