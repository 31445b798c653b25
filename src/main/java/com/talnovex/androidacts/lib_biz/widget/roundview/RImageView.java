/*
 * Draws the image clipped to a rounded rectangle the size of the view, then strokes an optional
 * border over the clipped content. The corner radius and border width start at 12dp and 3dp,
 * converted with the screen density, and changing the radius or the colour redraws the view.
 */
package com.talnovex.androidacts.lib_biz.widget.roundview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with rounded corners and an optional coloured border: the background and border
 * layers of the widget cards.
 */
public class RImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int cornerRadius;
    private int borderColor;
    private float borderWidth;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At a density of 3.0 this gives 36 pixels, and the border is 9 pixels wide.
        cornerRadius = Math.round(12 * density);
        borderWidth = 3 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /** A border of this colour; 0 (transparent) draws none. */
    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current size, so a resize or a new radius is picked up.
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving before the clip and restoring after the image keeps the border stroke from being
        // clipped too.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderColor != 0) {
            borderPaint.setColor(borderColor);
            // A stroke straddles its path, so insetting by half its width keeps the whole line
            // inside the view: a 9-pixel border shrinks the rectangle by 4.5 on each side.
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
