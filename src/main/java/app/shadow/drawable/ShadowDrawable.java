/*
 * Draws a rounded-rectangle shadow directly as a Path filled by a Paint with a shadow layer,
 * without going through a bitmap. setShadow updates only the stored parameters and the paint. The
 * path is rebuilt from the bounds in updateShadowPath, which onBoundsChange calls for non-empty
 * bounds. So a new radius, new offsets or new radii take effect only at the next bounds update or
 * an explicit updateShadowPath call. Alpha and the color filter go straight to the single shared
 * paint.
 */
package app.shadow.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class ShadowDrawable extends Drawable {

    public int shadowColor;
    public float[] radii;
    public float shadowRadius;
    public int shadowDx;
    public int shadowDy;
    public RectF shadowBounds;
    public Path shadowPath;
    public Paint   shadowPaint;

    public ShadowDrawable() {

        shadowBounds = new RectF();
        shadowPath = new Path();

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    @Override
    public void draw(Canvas canvas) {
        // Until the first non-empty bounds arrive, the path is empty and nothing is drawn.
        canvas.drawPath(shadowPath, shadowPaint);
    }

    public void setShadow(int shadowColor, float radius, int dx, int dy, float[] radii) {
        this.shadowColor = shadowColor;
        this.radii = radii;
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;

        shadowPaint.setColor(shadowColor);
        // Changing the color here also recolors both the fill and the blur on the next draw, with
        // no path rebuild needed.
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);

    }

    /**
     * updateShadowPath reads the radius through this getter, so a subclass that overrides it
     * changes the inset.
     */
    public float getShadowRadius() {
        return shadowRadius;
    }

    public final void updateShadowPath(Rect bounds) {
        if (bounds == null) bounds = getBounds();

        // Each side is inset by the radius plus the absolute offset. For example, bounds
        // (0,0,120,80) with radius 6, dx 2 and dy 4 give (8,10,112,70).
        float left = bounds.left + getShadowRadius() + Math.abs(shadowDx);
        float right = bounds.right - getShadowRadius() - Math.abs(shadowDx);
        float top = bounds.top + getShadowRadius() + Math.abs(shadowDy);
        float bottom = bounds.bottom - getShadowRadius() - Math.abs(shadowDy);

        shadowBounds.set(left, top, right, bottom);
        // The path is reset first so that repeated bounds changes replace the shape rather than
        // adding more rectangles.
        shadowPath.reset();
        shadowPath.addRoundRect(shadowBounds, radii, Path.Direction.CW);

    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Empty or inverted bounds keep the previous path.
        if (bounds.right - bounds.left > 0 && bounds.bottom - bounds.top > 0) {
            updateShadowPath(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // This always reports translucent, because the blurred shadow has partly transparent
        // pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
