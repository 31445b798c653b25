/*
 * Login info holding a nullable token; the login manager refuses to start when it is null or
 * empty.
 */
package wxlogin

import app.platform.api.LoginInfo

class WechatLoginInfo : LoginInfo {
    private var token: String? = null
    fun getToken(): String? {
        return token
    }

    fun setToken(token: String?) {
        this.token = token
    }
}
