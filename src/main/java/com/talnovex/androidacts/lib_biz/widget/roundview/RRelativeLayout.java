/*
 * Clips the layout and its children to a rounded outline through the view's outline provider
 * rather than by drawing, so the clip follows the view's size each time the outline is rebuilt.
 * The radius starts at 12dp.
 */
package com.talnovex.androidacts.lib_biz.widget.roundview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A relative layout clipped to rounded corners: the frame of a widget card. */
public class RRelativeLayout extends RelativeLayout {
    private int cornerRadius;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        // The provider reads cornerRadius only when the outline is rebuilt, so a new radius needs
        // this invalidation to take effect.
        invalidateOutline();
    }
}
