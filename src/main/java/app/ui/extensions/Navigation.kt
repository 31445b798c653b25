package app.ui.extensions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

// The app's names for opening a page by its ARouter path; each goes through ActivityRouter.

/** The Context that [from] (a Context, Fragment or View) stands in; a Fragment gives its activity. */
fun contextOf(from: Any): Context = when (from) {
    is Fragment -> from.activity ?: from.requireContext()
    is View -> from.context
    is Context -> from
    else -> throw IllegalArgumentException("no context in $from")
}

fun navigateTo(from: Any, path: String, bundle: Bundle?, isFinish: Boolean) {
    ActivityRouter.open(from, path, bundle, isFinish)
}

fun Context.navigateTo(path: String, bundle: Bundle? = null, isFinish: Boolean = false) =
    navigateTo(this, path, bundle, isFinish)

fun Fragment.navigateTo(path: String, bundle: Bundle? = null, isFinish: Boolean = false) =
    navigateTo(this, path, bundle, isFinish)
