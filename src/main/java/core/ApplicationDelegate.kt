package core

import android.app.Application
import android.content.Context

/**
 * A part of the application's start that the application hands its lifecycle to (the delegates a
 * delegate group installs, in priority order).
 */
interface ApplicationDelegate {
    fun getPriority(): Int = 0

    fun attachBaseContext(base: Context)

    fun onCreate()

    /** The start work that needs the user's agreement. */
    fun initSafely() {}

    fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks)

    fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks)
}
