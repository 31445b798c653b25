/*
 * Wraps an IMineService, injected through ARouter on the first access to MineProvider, in ten
 * forwarding methods. These cover real-name, VIP, login, nickname, token, account and user-info
 * calls. Each method passes its arguments through unchanged and returns the service's result, if
 * there is one. Several public names differ from the service methods they call, so check the
 * target call before changing a caller.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.service.IMineService
import callback.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter

object MineProvider {
    @Autowired(name = "/exportModule/service/MineService")
    lateinit var mineService: IMineService

    init {
        ARouter.getInstance().inject(this)
    }

    /**
     * Calls checkRealName; the Boolean outcome is delivered through the non-null callback.
     */
    fun fetchMineStatus(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        mineService.checkRealName(activity, callback)
    }

    /**
     * Returns the service's isVip answer for this context.
     */
    fun isMineAvailable(context: Context): Boolean {
        return mineService.isVip(context)
    }

    /**
     * Calls checkLogin; the outcome comes back through the callback.
     */
    fun verifyMineAccess(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        mineService.checkLogin(activity, callback)
    }

    fun refreshMine(context: Context, lifecycleOwner: LifecycleOwner) {
        mineService.refreshUserInfo(context, lifecycleOwner)
    }

    /**
     * Returns the service's getNickname result, and null is passed through to the caller.
     */
    fun getMineLabel(context: Context): String? {
        return mineService.getNickname(context)
    }

    fun syncMineData(context: Context, lifecycleOwner: LifecycleOwner) {
        // Calls bindAccount on the service.
        mineService.bindAccount(context, lifecycleOwner)
    }

    fun showMine(context: Context) {
        // Calls the service's clearCache.
        mineService.clearCache(context)
    }

    fun getMineSummary(context: Context, lifecycleOwner: LifecycleOwner): String? {
        // Returns getUserToken's result, which may be null.
        return mineService.getUserToken(context, lifecycleOwner)
    }

    fun loadUserInfo(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<UserInfo>?
    ) {
        // This loadUserInfo calls the service's fetchUserInfo, while observeUserInfo below calls
        // the service's loadUserInfo. Keep this pairing in mind when changing either one.
        mineService.fetchUserInfo(context, lifecycleOwner, callback)
    }

    fun observeUserInfo(
         context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<UserInfo>?
    ) {
        mineService.loadUserInfo(context, lifecycleOwner, callback)
    }
}
