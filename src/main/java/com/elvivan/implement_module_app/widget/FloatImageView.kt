/*
 * A floating image that the user can drag around the screen and that slides to an edge on release.
 * Raw screen deltas move the view within margins. On lift, snapToEdge picks a vertical slide to
 * the top or bottom band or a horizontal slide to a side, and drives x or y with a shared
 * ValueAnimator that a new press cancels. The close button removes the view from its parent.
 */
package com.elvivan.implement_module_app.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import com.blankj.utilcode.util.ScreenUtils
import com.elvivan.implement_module_app.databinding.LayoutFloatImageViewBinding
import imageloader.ImageLoader
import app.ui.extensions.getViewDimensionPixelSize
import app.ui.extensions.removeFromParent
import me.charity.core.R
import kotlin.math.abs

class FloatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding: LayoutFloatImageViewBinding =
        LayoutFloatImageViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        mBinding.removeFloatImage.setOnClickListener { handleClick(it) }
    }

    private var lastTouchX = 0
    private var lastTouchY = 0
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new press stops any snap still in flight, so the view does not keep sliding
                // under the finger.
                if (animator != null && animator!!.isRunning) {
                    animator!!.cancel()
                }
                // 设置触摸状态为按下
                this.isPressed = true
                // dragging resets on each press and stays true from the first large move until the
                // next press.
                dragging = false
                lastTouchX = event.rawX.toInt()
                lastTouchY = event.rawY.toInt()
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    // 取消触摸状态
                    this.isPressed = false
                }
                snapToEdge()
            }

            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX
                val rawY = event.rawY
                // Moves of 3 px or less are ignored so a tap still counts as a click. The last
                // position advances only with a move past that, so slow moves add up.
                if (abs(lastTouchX - rawX) > margin || abs(lastTouchY - rawY) > margin) {
                    dragging = true
                    val deltaX = rawX - lastTouchX
                    val deltaY = rawY - lastTouchY

                    // Both branches add the same delta; each clamps only the side it moves toward,
                    // which keeps x between sideMargin and screenWidth - width - sideMargin.
                    if (deltaX > 0) {
                        x += deltaX
                        if (x > screenWidth - width - sideMargin) {
                            x = (screenWidth - width - sideMargin).toFloat()
                        }
                    } else {
                        x -= lastTouchX - rawX
                        if (x < sideMargin) {
                            x = sideMargin.toFloat()
                        }
                    }

                    // Vertical moves are held between topMargin and screenHeight - height -
                    // topMargin, the same positions snapToEdge slides to.
                    if (deltaY > 0) {
                        y += deltaY
                        if (y > screenHeight - height - topMargin) {
                            y = (screenHeight - height - topMargin).toFloat()
                        }
                    } else {
                        y -= lastTouchY - rawY
                        if (y < topMargin) {
                            y = topMargin.toFloat()
                        }
                    }
                    lastTouchX = rawX.toInt()
                    lastTouchY = rawY.toInt()
                }
            }
        }

        // Once dragging starts, the view consumes the event; a tap without a drag falls through to
        // the default View handling.
        return dragging || super.onTouchEvent(event)
    }

    private fun handleClick(v: View) {
        removeFromParent(this)
    }

    private var animator: ValueAnimator? = null
    private var isSnappingHorizontal = false
    /**
     * Serves both as the drag threshold in pixels and as the inset in snapToEdge's horizontal
     * range check.
     */
    private var margin = 3 // 边距

    private var sideMargin = getViewDimensionPixelSize(R.dimen.dp_11)
    private var topMargin = getViewDimensionPixelSize(R.dimen.dp_100)
    /**
     * The screen size is read once, when the view is created.
     */
    private var screenWidth = ScreenUtils.getScreenWidth()
    private var screenHeight = ScreenUtils.getScreenHeight()

    private fun onAnimationUpdate(animation: ValueAnimator) {
        if (isSnappingHorizontal) {
            x = (animation.animatedValue as Int).toFloat()
        } else {
            y = (animation.animatedValue as Int).toFloat()
        }
    }

    private fun snapToEdge() {
        var endX = x.toInt()
        var endY = y.toInt()
        isSnappingHorizontal = false
        // Example with screenWidth 1080 and width 100: when y is less than the view's height and x
        // is between 3 and 977 - sideMargin, the view slides up to topMargin. Within two heights
        // of the bottom it slides down. Otherwise it slides sideways, to the left when x is below
        // 490.
        if (y < height && (x >= margin && x <= screenWidth - width - margin - sideMargin)) {
            endY =
                topMargin
        } else if (y > screenHeight - height * 2 && (x >= margin && x <= screenWidth - width - margin - sideMargin)) {
            endY = screenHeight - height - topMargin
        } else {
            isSnappingHorizontal = true
            if (x < (screenWidth / 2 - width / 2)) {
                endX = sideMargin
            } else {
                endX = screenWidth - width - sideMargin
            }
        }

        if (isSnappingHorizontal) {
            animator = ValueAnimator.ofInt(x.toInt(), endX)
        } else {
            animator = ValueAnimator.ofInt(y.toInt(), endY)
        }

        // The duration equals the pixel distance in milliseconds, so x 400 sliding to endX 20
        // takes 380 ms, and a view already at its target gets zero.
        animator!!.duration = abs(if (isSnappingHorizontal) (endX - x) else (endY - y)).toLong()
        animator!!.addUpdateListener { animation -> onAnimationUpdate(animation) }
        animator!!.interpolator = AccelerateInterpolator()
        animator!!.start()
    }


    /**
     * Passes any image source the loader accepts straight to ImageLoader for the inner image view.
     */
    fun setFloatImage(imageData: Any) {
        ImageLoader.loadImage(mBinding.floatImage, imageData)
    }

}
