/*
 * Routes member-page navigation to an IMemberService that ARouter injects on the first access to
 * MemberProvider. One method opens a page through the caller's ActivityLauncher and
 * ActivityCallback; the other opens the member page with only an optional Bundle.
 */
package com.talnovex.androidacts.export_module_widget.provider

import launcher.ActivityLauncher
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.IMemberService
import callback.ActivityCallback
import com.alibaba.android.arouter.launcher.ARouter

object MemberProvider {
    @Autowired(name = "/exportModule/service/MemberService")
    lateinit var memberService: IMemberService

    init {
        ARouter.getInstance().inject(this)
    }

    fun openMemberForResult(
        activity: FragmentActivity,
        startActivityLauncher: ActivityLauncher,
        callback: ActivityCallback,
        bundle: Bundle?=null
    ) {
        // Forwards to toAuthFailPage with the caller's launcher and callback. bundle is null
        // unless the caller supplies one.
        memberService.toAuthFailPage(activity, startActivityLauncher, callback, bundle)
    }

    fun openMember(
        activity: FragmentActivity,
        bundle: Bundle?=null
    ) {
        // Calls toMemberPage; a default null bundle is passed through unchanged.
        memberService.toMemberPage(activity, bundle)
    }
}
