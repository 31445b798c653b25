package com.elvivan.lib_common_new.bean

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import app.ui.extensions.navigateTo

/**
 * Opens the page this item points at ([ReloadingBean.realRoutePath]), handing the item on as the
 * page's `data` extra with [bundle]'s extras; an item without a route opens nothing.
 */
fun ReloadingBean.jumpToAnyWhereWithRoute(context: Context, bundle: Bundle? = null) {
    val route = realRoutePath?.takeIf { it.isNotEmpty() } ?: return
    val extras = bundleOf("data" to this)
    bundle?.let { extras.putAll(it) }
    navigateTo(context, route, extras, false)
}
