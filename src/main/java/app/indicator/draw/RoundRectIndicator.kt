/*
 * Draws the indicator as a rounded rectangle on a Canvas.
 */
package app.indicator.draw

import android.graphics.Canvas

import config.indicator.IndicatorOptions

/**
 *
 * Desc: 指示器是一个圆角矩形
 */
class RoundRectIndicator(indicatorOptions: IndicatorOptions):BaseIndicator (indicatorOptions){

    /**
     * Uses the inherited rect and paint; rx and ry set the corner radii.
     */
    override fun draw(canvas:Canvas, rx:Float, ry:Float) {
        canvas.drawRoundRect(rect, rx, ry, paint)
    }
}
