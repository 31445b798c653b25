/*
 * A startup component that prepares the UtilCode helpers: it hands them the application, switches
 * their logging off and installs a crash callback that relaunches the app.
 */
package me.charity.core.app

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CrashUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class UtilCodeInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initUtilCode(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initUtilCode(context: Context) {
        Utils.init(context.applicationContext as Application)
        // Logging is switched off unconditionally, so debug and release builds both stay silent.
        LogUtils.getConfig().setLogSwitch(false)
        // The lambda body runs only if and when CrashUtils reports a crash.
        CrashUtils.init {
            AppUtils.relaunchApp()
        }
    }
}
