/*
 * An androidx.startup component that registers the application with FragmentRegistry when the
 * startup library runs it; it declares no prerequisites, so its place in start-up order is free.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import router.FragmentRegistry

class ARouterInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initRouter(context)
    }

    fun initRouter(context: Context) {
        FragmentRegistry.register(context.applicationContext as Application)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
