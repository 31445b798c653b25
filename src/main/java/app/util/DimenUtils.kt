/*
 * Pixel helpers that convert dp using the system display density and find the offsets of
 * indicators spaced by size plus spacing.
 */
package app.util

import android.content.res.Resources
import app.indicator.IndicatorOptions

object DimenUtils {

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val resources = Resources.getSystem()
        val displayMetrics = resources.displayMetrics
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, so 28
        // px.
        return (dpValue * displayMetrics.density + 0.5f).toInt()
    }

    fun indicatorOffset(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        val radius = radius(maxDiameter)
        return radius + (indicatorOptions.indicatorSize + indicatorOptions.indicatorSpacing) * index
    }

    fun radius(maxDiameter: Float): Float {
        return maxDiameter / 2f
    }
}
