package app.ui.extensions

import android.view.View
import android.view.ViewGroup

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) {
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
