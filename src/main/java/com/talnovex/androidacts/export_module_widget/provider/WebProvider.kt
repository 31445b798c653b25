/*
 * Opens web pages through an IWebService that ARouter injects on the first access to WebProvider.
 * It also holds three integer state constants.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.IWebService
import com.alibaba.android.arouter.launcher.ARouter

object WebProvider {
    /**
     * These are compile-time constants in a companion object of a nested interface, referenced as
     * WebProvider.WebConstants.STATE_IDLE and so on.
     */
    interface WebConstants {
        companion object {
            const val STATE_IDLE: Int = 0
            const val STATE_ACTIVE: Int = 1
            const val STATE_DONE: Int = 2
        }
    }

    @Autowired(name = "/exportModule/service/WebService")
    lateinit var webService: IWebService

    init {
        ARouter.getInstance().inject(this)
    }

    fun openWebPage(context: Context, loginType: Int) {
        // loginType is passed to the service unchanged.
        webService.openWebPage(context, loginType)
    }
}
