/*
 * Draws a filled downward arrow scaled to its bounds with the paint from SolidDrawable, and caches
 * the outline Path along with the size it was built for.
 */
package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import shape.SolidDrawable;

public class ArrowDrawable extends SolidDrawable {
    public final Path path = new Path();
    /**
     * Both start at zero, so the first draw at a non-empty size builds the path, while a draw at
     * 0×0 draws the empty path.
     */
    public int lastWidth = 0;
    public int lastHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int actualWidth = bounds.width();
        int actualHeight = bounds.height();
        // Downward arrow: head at the bottom, shaft up to the top edge; rebuilt only when the bounds change.
        if (lastWidth != actualWidth || lastHeight != actualHeight) {
            // The shaft thickness is 30/225 of the width in integer math; for example, a width of
            // 225 gives 30 and a width of 100 gives 13.
            int arrowThickness = 30 * actualWidth / 225;
            // 0.70710677 is cos 45°, so this is the thickness projected onto each axis along the
            // 45° head edges.
            float halfArrowThickness = arrowThickness * 0.70710677f;
            // Dividing by cos 45° gives the diagonal span of the thickness; a thickness of 30
            // gives about 42.4.
            float outerLineWidth = arrowThickness / 0.70710677f;
            path.reset();
            // The path starts at the tip at bottom centre, then traces the left wing, up and
            // across the shaft, and down the right wing back toward the tip.
            path.moveTo(actualWidth / 2f, actualHeight);
            path.lineTo(0, actualHeight / 2f);
            path.lineTo(halfArrowThickness, actualHeight / 2f - halfArrowThickness);
            path.lineTo(actualWidth / 2f - arrowThickness / 2f, actualHeight - outerLineWidth - arrowThickness / 2f);
            path.lineTo(actualWidth / 2f - arrowThickness / 2f, 0);
            path.lineTo(actualWidth / 2f + arrowThickness / 2f, 0);
            path.lineTo(actualWidth / 2f + arrowThickness / 2f, actualHeight - outerLineWidth - arrowThickness / 2f);
            path.lineTo(actualWidth - halfArrowThickness, actualHeight / 2f - halfArrowThickness);
            path.lineTo(actualWidth, actualHeight / 2f);
            path.close();
            lastWidth = actualWidth;
            lastHeight = actualHeight;
        }
        canvas.drawPath(path, paint);
    }
}
