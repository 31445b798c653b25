/*
 * Paints a soft white band, a third of the view's width, sliding from just off the left edge to
 * just off the right every 1.5 seconds. The sweep repeats until stopped or detached. The animator
 * writes its fraction into offset, and onDraw turns offset into the band's position.
 */
package com.elvivan.lib_vip.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/** The light that sweeps across the selected goods card while it runs. */
class LightingAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Below zero means idle and nothing is drawn; while running it holds the animator's fraction,
     * 0 to 1.
     */
    private var offset = -1f
    private var animator: ValueAnimator? = null

    fun startAnimation() {
        // A second call during a sweep keeps the running animator instead of starting another.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1500L).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stopAnimation() {
        animator?.cancel()
        animator = null
        offset = -1f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (offset < 0f || width == 0) return
        val band = width / 3f
        // Example: width 300 gives band 100, so offset 0 puts the band at -100..0, offset 0.5 at
        // 100..200, and offset 1 at 300..400, just past the right edge.
        val x = -band + (width + band) * offset
        // CLAMP keeps the clear end colour beyond the band, so filling the whole rect shows only
        // the band.
        paint.shader = LinearGradient(x, 0f, x + band, 0f, intArrayOf(0x00FFFFFF, 0x66FFFFFF, 0x00FFFFFF), null, Shader.TileMode.CLAMP)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
