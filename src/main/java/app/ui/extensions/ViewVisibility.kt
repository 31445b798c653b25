package app.ui.extensions

import android.view.View

// The call forms of setVisibleOrGone / setVisibleOrInvisible that take the view as an argument.

fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)
