/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): the dislike
 * callback. A placeholder ad offers no dislike dialog, so it never calls it.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
