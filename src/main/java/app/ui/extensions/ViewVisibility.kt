package app.ui.extensions

import android.view.View

/*
 * The visibility helpers under the other forms the widget screens call them by; each keeps the
 * meaning of its extension in ViewExt.kt (setVisibleOrGone: true hides).
 */

fun setVisibleOrGone(view: View, gone: Boolean) = view.setVisibleOrGone(gone)

fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

fun View.visibleOrGone(gone: Boolean) = setVisibleOrGone(gone)

/** The same helpers as members of one object, for callers that name it. */
object ViewExt {
    @JvmStatic
    fun setVisibleOrGone(view: View, gone: Boolean) = view.setVisibleOrGone(gone)

    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)
}

/** true hides the view (GONE), false shows it. */
fun View.setGone(gone: Boolean) {
    visibility = if (gone) View.GONE else View.VISIBLE
}
