/*
 * Declares a routable service contract for service start and release and for SDK setup. initSdk
 * takes the application plus six identifying strings, and getServiceToken returns a non-null
 * string.
 */
package com.elvivan.export_module_servicecenter.interfaces

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface IServiceCenter : IProvider {

    // 初始化服务
    fun initService()

    // 释放服务
    fun releaseService()

    // 初始化SDK
    fun initSdk(
        application: Application,
        appId: String,
        appKey: String,
        appSecret: String,
        platform: String,
        version: String,
        mac: String
    )

    // 获取服务Token
    fun getServiceToken():String
}
