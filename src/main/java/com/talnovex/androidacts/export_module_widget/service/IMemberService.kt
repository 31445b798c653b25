/*
 * Declares member page navigation as an ARouter IProvider, where callers pass the hosting
 * FragmentActivity and an optional Bundle of extras.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import launcher.ActivityLauncher
import callback.ActivityCallback

/**
 * Both methods default bundle to null, so Kotlin callers can leave out the extras.
 */
interface IMemberService : IProvider {

    /**
     * 跳转到会员页面
     */
    fun toMemberPage(activity: FragmentActivity, bundle: Bundle? = null)


    /**
     * 跳转到会员认证失败页面
     */
    fun toAuthFailPage(
        activity: FragmentActivity,
        launcher: ActivityLauncher,
        callback: ActivityCallback,
        bundle: Bundle? = null
    )
}
