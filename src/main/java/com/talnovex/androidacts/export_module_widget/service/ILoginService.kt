/*
 * Declares the login contract as an ARouter IProvider, so other modules can get an implementation
 * through ARouter without depending on it directly.
 */
package com.talnovex.androidacts.export_module_widget.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import callback.ResultCallback

interface ILoginService : IProvider {
    /**
     * Returns the current login state.
     */
    fun getLoginState(): Int

    /**
     * Results arrive through the optional callback, which may be null.
     */
    fun login(activity: Context, lifecycleOwner: LifecycleOwner, callback: ResultCallback<String>?)

    fun fetchToken(activity: Context, lifecycleOwner: LifecycleOwner, callback: ResultCallback<String>?)

    fun isLogin(): Boolean

    fun openLoginPage(context: Context, registerType: Int)
}
