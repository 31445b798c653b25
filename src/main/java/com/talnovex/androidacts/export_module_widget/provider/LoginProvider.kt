/*
 * Exposes login actions as a singleton that forwards each call to an ILoginService resolved
 * through ARouter. The init block runs on the first access to LoginProvider and fills
 * loginService, so every method depends on that injection having succeeded.
 */
package com.talnovex.androidacts.export_module_widget.provider

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.talnovex.androidacts.export_module_widget.service.ILoginService
import callback.ResultCallback
import com.alibaba.android.arouter.launcher.ARouter

object LoginProvider {
    @Autowired(name = "/exportModule/service/LoginService")
    lateinit var loginService: ILoginService

    /**
     * ARouter's inject finds the injector class named after LoginProvider and calls it. ARouter
     * must already be initialised when this object is first touched.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    fun launchLogin(context: Context, loginType: Int) {
        loginService.openLoginPage(context, loginType)
    }

    fun fetchToken(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>?
    ) {
        loginService.fetchToken(context, lifecycleOwner, callback)
    }

    fun fetchUserId(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>?
    ) {
        // Forwards to the service's login method, not to fetchToken; the String result reaches the
        // caller only through that service's use of the callback.
        loginService.login(context, lifecycleOwner, callback)
    }

    fun isLoggedIn(): Boolean {
        return loginService.isLogin()
    }

    /**
     * Returns the service's getLoginState value unchanged.
     */
    fun getLoginType(): Int {
        return loginService.getLoginState()
    }
}
