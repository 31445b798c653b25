package app.ui.extensions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup

fun View.setVisibleOrGone(gone: Boolean) {
    visibility = if (gone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * A null view, or one whose parent is not a ViewGroup, is left unchanged.
 */
fun removeFromParent(view: View?) {
    if (view != null && view.parent is ViewGroup) {
        (view.parent as ViewGroup).removeView(view)
    }
}

/** true → VISIBLE, false → GONE. */
fun View.showOrHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

/**
 * Starts the "breathing" of a call-to-action: the view grows to 110% and back, over and over,
 * until the returned animator is cancelled.
 */
fun View.startBreathAnimation(): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.1f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.1f, 1f)
    listOf(scaleX, scaleY).forEach { it.repeatCount = ValueAnimator.INFINITE }
    return AnimatorSet().apply {
        duration = 1200
        playTogether(scaleX, scaleY)
        start()
    }
}
