/*
 * Concrete delegate that exposes the currently resumed activity through a lifecycle callback
 * object it registers in onCreate.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Activity
import android.app.Application
import android.content.Context
import kotlin.properties.Delegates

class CoreAppDelegate(app: Application) : BaseAppDelegate(app) {
    lateinit var callbacks: ActivityFragmentLifecycleCallbacks

    /**
     * Reading this before onCreate throws, since callbacks is lateinit.
     */
    val currentActivity: Activity?
        get() = callbacks.getActivity()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Stores this delegate in its own companion, separate from the base companion's
        // Application instance.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        callbacks = object : ActivityFragmentLifecycleCallbacks() {}
        registerActivityLifecycleCallbacks(callbacks)
    }

    companion object {
        var instance: CoreAppDelegate by Delegates.notNull()
    }
}
