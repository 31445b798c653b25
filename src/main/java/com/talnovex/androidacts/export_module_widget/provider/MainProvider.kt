/*
 * Forwards app-update calls to an IMainService that ARouter injects when MainProvider is first
 * accessed. Both methods pass their arguments straight through and add no checks of their own.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.export_module_widget.service.IMainService
import callback.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter

object MainProvider {

    @Autowired(name = "/exportModule/service/MainService")
    lateinit var mainService: IMainService

    /**
     * Runs once, on first access. If injection fails, neither method has a service to call.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Returns whatever promptUpdate returns; the nullable callback is passed on as is.
     */
    fun requestMainAccess(activity: FragmentActivity, callback: ResultCallback<Boolean>?): Boolean {
        return mainService.promptUpdate(activity, callback)
    }

    fun checkAppUpdate(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<AppUpdate>?
    ) {
        // The AppUpdate result is delivered only if the service invokes the callback, and a null
        // callback is forwarded unchanged.
        mainService.checkUpdate(context, lifecycleOwner, callback)
    }
}
