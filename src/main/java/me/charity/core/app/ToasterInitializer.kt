/*
 * A startup component that sets up ToastUtils2 once with the application, turns its debug mode off
 * and centres toasts; with no declared dependencies it has no fixed order among initializers.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import android.view.Gravity
import androidx.startup.Initializer
import toast.ToastUtils2

class ToasterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initToaster(context)
    }

    fun initToaster(context: Context) {
        ToastUtils2.init(context.applicationContext as Application)
        ToastUtils2.setDebugMode(false)
        ToastUtils2.setGravity(Gravity.CENTER)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
