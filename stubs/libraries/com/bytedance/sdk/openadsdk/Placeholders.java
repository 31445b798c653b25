/*
 * Plain stand-in for the Pangle/CSJ ad SDK with GroMore mediation (not served): what the
 * placeholder ads share, the main thread their callbacks come on and their blank view.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class Placeholders {
    private Placeholders() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /** A grey view with the word "Ad", of the slot's size where it has one. */
    static View view(Context context, AdSlot slot) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                slot.width > 0 ? slot.width : ViewGroup.LayoutParams.MATCH_PARENT,
                slot.height > 0 ? slot.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Runs onShow once, when the view first comes on screen. */
    static void onFirstAttach(View view, Runnable onShow) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
