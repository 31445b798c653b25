/*
 * Contract for a login flow that reports its result through LoginCallback.
 */
package app.platform.api

import android.app.Activity
import app.platform.callback.LoginCallback

interface LoginHandler<T : LoginInfo> {

    /**
     * 登录,返回结果
     */
    fun login(activity: Activity, loginInfo: T, loginCallback: LoginCallback)
}
