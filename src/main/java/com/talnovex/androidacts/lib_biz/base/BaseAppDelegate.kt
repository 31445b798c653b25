/*
 * Wraps an Application as an ApplicationDelegate, forwarding activity lifecycle registration to it
 * and publishing it through a static instance set at construction. runTask dispatches work either
 * to the application's executor or inline, and initIfMainProcess runs initSafely only when the
 * usage gate allows.
 */
package com.talnovex.androidacts.lib_biz.base

import android.app.Application
import android.content.Context
import core.ApplicationDelegate
import core.BaseComponent
import task.RunTask
import app.battery.UsageGate
import kotlin.properties.Delegates

abstract class BaseAppDelegate(val application: Application) : ApplicationDelegate {
    init {
        instance = application
    }

    fun runTask(task: RunTask, asyncRun: Boolean = true) {
        // Async dispatch needs the application to be a BaseComponent for its executor; otherwise,
        // or when asyncRun is false, the task runs on the calling thread.
        if (asyncRun && application is BaseComponent) {
            task.prepareAsync(application)
            application.executor().submit(task)
        } else {
            task.run(application)
        }
    }

    /** 仅在检查通过时初始化 */
    fun initIfMainProcess() {
        if (!UsageGate.isWithinLimit) {
            return
        }

        initSafely()
    }

    override fun getPriority(): Int {
        return super.getPriority()
    }

    override fun unregisterActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        application.unregisterActivityLifecycleCallbacks(callback)
    }

    override fun attachBaseContext(base: Context) {}

    override fun registerActivityLifecycleCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    override fun onCreate() {}

    override fun initSafely() {
        super.initSafely()
    }

    companion object {
        var instance: Application by Delegates.notNull()
    }
}
