/*
 * Combines activity and fragment lifecycle callbacks in one abstract object: once registered with
 * an Application, each created FragmentActivity attaches it to its fragment manager, and that
 * activity's destruction detaches it. It also keeps a weak reference to the most recently resumed
 * activity, which getActivity returns, or null before any resume or after collection.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

abstract class ActivityFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks {
    private var activityRef: WeakReference<Activity>? = null

    fun getActivity() = activityRef?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is FragmentActivity) {
            // Recursive registration also delivers events for child fragments nested inside other
            // fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                this,
                /*recursive*/ true
            )
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
