/*
 * Plain stand-in for DylanCai's Tracker (page-path tracking, not served): pages may carry track
 * nodes; nothing is collected or sent.
 */
package com.dylanc.tracker

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/** A node of the page path: it adds its parameters to a track. */
fun interface TrackNode {
    fun fillTrackParams(params: MutableMap<String, String>)
}

object Tracker {
    @JvmStatic
    fun setPageTrackNode(activity: Activity, node: TrackNode) {
    }

    @JvmStatic
    fun <T : TrackNode> updatePageTrackNode(fragment: Fragment, cls: Class<T>, update: T.() -> Unit) {
    }
}

/** Hands the opening page's node on to the page the intent opens. */
fun Intent.putReferrerTrackNode(activity: Activity): Intent = this
