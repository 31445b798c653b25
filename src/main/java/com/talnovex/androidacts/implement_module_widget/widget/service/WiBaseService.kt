/*
 * Base Service whose companion object holds a shared running flag and a map of widgets by id,
 * visible to every subclass, toggling the flag around creation and destruction.
 */
package com.talnovex.androidacts.implement_module_widget.widget.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import ad.rewardbanner.ForegroundNotificationHelper

import base.BaseWidget

open class WiBaseService : Service() {

    companion object {
        var widgetMap: MutableMap<Int, BaseWidget>? = mutableMapOf()
        var running = false
    }

    override fun onCreate() {
        super.onCreate()
        running = true
        ForegroundNotificationHelper.startForegroundNotification(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        // Passing true also removes the notification.
        stopForeground(true)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
