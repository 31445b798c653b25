/*
 * Shorthand lookups of fonts, colors, dimensions, strings and drawables by resource id for a
 * Context, Fragment, View or list adapter. The Context functions do the real work through
 * Resources or ResourcesCompat. Most Fragment, View and adapter variants resolve their context and
 * forward to them. The Fragment functions need the fragment to be attached.
 */
package app.ui.extensions

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

fun Context.getContextFont(@FontRes id: Int): Typeface? = ResourcesCompat.getFont(this, id)

@ColorInt
fun Context.getContextColor(@ColorRes id: Int) =
    ResourcesCompat.getColor(resources, id, null)

/**
 * Returns a float in pixels, scaled for the screen, with no rounding: 16dp at density 2.0 gives
 * 32.0f.
 */
fun Context.getContextDimension(@DimenRes id: Int) = resources.getDimension(id)
fun Context.getContextString(@StringRes id: Int): String = resources.getString(id)
fun Context.getContextDrawable(@DrawableRes id: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, id, null)

/**
 * Unlike getContextDimension, this rounds to whole pixels, and any non-zero size becomes at least
 * 1: 0.4dp at density 1.0 gives 1.
 */
fun Context.getContextDimensionPixelSize(@DimenRes id: Int) = resources.getDimensionPixelSize(id)

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.getFragmentDimension(@DimenRes id: Int) = requireContext().getContextDimension(id)
/**
 * Fragment.resources also goes through requireContext, so this fails the same way when the
 * fragment is detached.
 */
fun Fragment.getFragmentString(@StringRes id: Int): String = resources.getString(id)

fun Fragment.getFragmentDrawable(@DrawableRes id: Int) =
    requireContext().getContextDrawable(id)

@ColorInt
fun Fragment.getFragmentColor(@ColorRes id: Int) = requireContext().getContextColor(id)
fun Fragment.getFragmentFont(@FontRes id: Int) = requireContext().getContextFont(id)

fun Fragment.getFragmentDimensionPixelSize(@DimenRes id: Int) =
    requireContext().getContextDimensionPixelSize(id)

fun View.getViewFont(@FontRes id: Int) = context.getContextFont(id)

@ColorInt
fun View.getViewColor(@ColorRes id: Int) = context.getContextColor(id)
fun View.getViewDimension(@DimenRes id: Int) = context.getContextDimension(id)
fun View.getViewString(@StringRes id: Int): String = resources.getString(id)
fun View.getViewDrawable(@DrawableRes id: Int) = context.getContextDrawable(id)
fun View.getViewDimensionPixelSize(@DimenRes id: Int) = context.getContextDimensionPixelSize(id)

fun BaseQuickAdapter<*, *>.getAdapterFont(@FontRes id: Int) = context.getContextFont(id)

@ColorInt
fun BaseQuickAdapter<*, *>.getAdapterColor(@ColorRes id: Int) = context.getContextColor(id)
fun BaseQuickAdapter<*, *>.getAdapterDimension(@DimenRes id: Int) = context.getContextDimension(id)
fun BaseQuickAdapter<*, *>.getAdapterString(@StringRes id: Int) = context.getContextString(id)

fun BaseQuickAdapter<*, *>.getAdapterDrawable(@DrawableRes id: Int) =
    context.getContextDrawable(id)

fun BaseQuickAdapter<*, *>.getAdapterDimensionPixelSize(@DimenRes id: Int) =
    context.getContextDimensionPixelSize(id)

@ColorInt
fun parseColor(colorString: String) = Color.parseColor(colorString)
