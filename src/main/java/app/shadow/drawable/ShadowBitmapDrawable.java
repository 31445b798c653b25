/*
 * Renders a rounded-rectangle shadow into a bitmap and installs that bitmap as this
 * BitmapDrawable's content. On a bounds change, onBoundsChange calls updateShadowBitmap, which
 * shrinks the area by the blur radius and the absolute offsets, stores the result in shadowBounds
 * and rebuilds the bitmap. setShadow rebuilds only when a parameter actually changed, and it uses
 * whatever size the last bounds update left in shadowBounds. Before any non-empty bounds, that
 * size is zero and the result is a 1x1 bitmap. Each new bitmap is swapped in by calling setBitmap
 * reflectively.
 */
package app.shadow.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;

import com.blankj.utilcode.util.ReflectUtils;

import java.util.Arrays;

public class ShadowBitmapDrawable extends BitmapDrawable {

    public int shadowColor;
    public float[] radii;
    public float shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public RectF shadowBounds;

    public ShadowBitmapDrawable() {
        shadowBounds = new RectF();
    }

    public void setShadow(int shadowColor, float radius, int dx, int dy, float[] radii) {
        // The new values are compared with the previous ones before being overwritten. radii
        // arrays are compared by content, so passing an equal array does not trigger a rebuild.
        boolean changed = this.shadowColor != shadowColor ||
                this.shadowRadius != radius || this.shadowDx != dx || this.shadowDy != dy ||
                !Arrays.equals(this.radii, radii);
        this.shadowColor = shadowColor;
        // The array is kept by reference, so later edits to the caller's array reach future
        // rebuilds without counting as a change here.
        this.radii = radii;
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;

        if (changed) {
            Bitmap shape = createShadowBitmap((int) shadowBounds.width(), (int) shadowBounds.height(),
                    shadowRadius, shadowDx, shadowDy, shadowColor, this.radii);
            // setBitmap is not public on BitmapDrawable, so it is invoked reflectively
            ReflectUtils.reflect(this).method("setBitmap", shape);
        }

    }

    /**
     * Draws the shape into a new ARGB_4444 bitmap of the given size. The rounded rectangle is
     * inset by the blur radius and then by the absolute offsets on each side, so the blurred,
     * offset shadow stays inside the bitmap.
     */
    public Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float shadowRadius,
                                     float dx, float dy, int shadowColor, float[] radii) {
        Bitmap output;
        Canvas canvas;
        if (shadowWidth > 0 && shadowHeight > 0) {
            output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(output);
        } else {
            // A zero or negative size yields a blank 1x1 bitmap instead of passing invalid
            // dimensions to createBitmap.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }

        // Example: a 100x60 bitmap with radius 8, dx 2 and dy 4 gives the rect (8,8,92,52), which
        // becomes (10,12,90,48) after the offset insets below.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius, shadowHeight - shadowRadius);


        shadowRect.top += Math.abs(dy);
        shadowRect.bottom -= Math.abs(dy);
        shadowRect.left += Math.abs(dx);
        shadowRect.right -= Math.abs(dx);

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadowPaint.setColor(shadowColor);
        // The paint both fills the shape and casts a blur of radius shadowRadius offset by dx and
        // dy in the same color.
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);

        Path shadowPath = new Path();
        // Path.addRoundRect reads radii as an x/y pair for each of the four corners, so the array
        // needs at least eight values.
        shadowPath.addRoundRect(shadowRect, radii, Path.Direction.CW);
        canvas.drawPath(shadowPath, shadowPaint);

        return output;
    }


    public final void updateShadowBitmap(Rect bounds) {
        // A null argument falls back to the drawable's current bounds.
        if (bounds == null) bounds = getBounds();

        // Example: bounds (0,0,200,100) with radius 10, dx 3 and dy 5 give shadowBounds
        // (13,15,187,85), which is a 174x70 bitmap.
        float left = bounds.left + shadowRadius + Math.abs(shadowDx);
        float right = bounds.right - shadowRadius - Math.abs(shadowDx);
        float top = bounds.top + shadowRadius + Math.abs(shadowDy);
        float bottom = bounds.bottom - shadowRadius - Math.abs(shadowDy);

        shadowBounds.set(left, top, right, bottom);

        // The width and height are truncated to ints, and the bitmap is rebuilt on every call
        // whether or not anything changed.
        Bitmap shape = createShadowBitmap((int) shadowBounds.width(), (int) shadowBounds.height(),
                shadowRadius, shadowDx, shadowDy, shadowColor, radii);

        ReflectUtils.reflect(this).method("setBitmap", shape);

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Zero-width, zero-height or inverted bounds are ignored, which leaves the previous bitmap
        // and shadowBounds in place.
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updateShadowBitmap(bounds);
        }
    }
}
