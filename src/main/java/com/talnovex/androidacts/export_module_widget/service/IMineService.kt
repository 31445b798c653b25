/*
 * Declares the user account contract as an ARouter IProvider. It covers loading, fetching, saving
 * and clearing user info, login and real-name checks, account binding and VIP status. Asynchronous
 * operations take a LifecycleOwner and report through a ResultCallback, while the getters return
 * their values directly.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import callback.ResultCallback

interface IMineService : IProvider {
    fun loadUserInfo(activity: Context, lifecycleOwner: LifecycleOwner, callback: ResultCallback<UserInfo>?)
    fun fetchUserInfo(activity: Context, lifecycleOwner: LifecycleOwner, callback: ResultCallback<UserInfo>?)
    fun refreshUserInfo(activity: Context, lifecycleOwner: LifecycleOwner)
    /**
     * Returns the token synchronously, and the token may be null.
     */
    fun getUserToken(activity: Context, lifecycleOwner: LifecycleOwner): String?
    fun getNickname(context: Context): String?

    fun saveUserInfo(userInfo: UserInfo)

    fun logout()

    //缓存清理
    fun clearCache(context: Context)

    /**
     * Unlike the load methods, these checks need a FragmentActivity and a non-null callback.
     */
    fun checkLogin(context: FragmentActivity, callback: ResultCallback<Boolean>)
    fun checkRealName(context: FragmentActivity,  callback: ResultCallback<Boolean>)

    fun bindAccount(activity: Context, lifecycleOwner: LifecycleOwner)

    fun isVip(context: Context): Boolean
}
