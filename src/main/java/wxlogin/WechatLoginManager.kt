/*
 * Starts a WeChat authorization request and routes its outcome to one pending LoginCallback. login
 * stores the callback and then checks the token, the registered API and whether WeChat is
 * installed. Any failed check is reported through dispatchResult as 1003 or 1000; otherwise a
 * SendAuth request is sent. dispatchResult is public and maps a code to success, cancel or
 * failure, then drops the callback so that each login reports once.
 */
package wxlogin

import android.app.Activity
import app.platform.callback.LoginCallback
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.platform.api.LoginHandler
import wxapi.WechatSdkHolder
import app.wxerror.WxErrorCodes

object WechatLoginManager : LoginHandler<WechatLoginInfo> {
    private var loginCallback: LoginCallback? = null

    override fun login(
        activity: Activity,
        loginInfo: WechatLoginInfo,
        loginCallback: LoginCallback
    ) {
        // The callback is stored before the checks so that early failures can be reported through
        // dispatchResult.
        this.loginCallback = loginCallback

        if (loginInfo.getToken().isNullOrEmpty()) {
            dispatchResult(
                "",
                1003,
                WxErrorCodes.getErrorMessage(1003)
            )
            return
        }

        WechatSdkHolder.register(activity.application, loginInfo.getToken()!!)
        if (WechatSdkHolder.getApi() == null) {
            dispatchResult(
                "",
                1003,
                WxErrorCodes.getErrorMessage(1003)
            )
            return
        }

        // 1000: the WeChat app is not installed
        if (!WechatSdkHolder.getApi()!!.isWXAppInstalled) {
            dispatchResult(
                "",
                1000,
                WxErrorCodes.getErrorMessage(1000)
            )
            return
        }

        val api = WechatSdkHolder.getApi()!!
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_fth"
        }
        api.sendReq(req)
    }

    fun dispatchResult(authCode: String, code: Int, message: String?) {
        // When no login is pending, the result is ignored.
        if (loginCallback == null) {
            return
        }
        when (code) {
            BaseResp.ErrCode.ERR_OK -> {
                loginCallback?.onSuccess(authCode)
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                loginCallback?.onCancel()
            }

            else -> {
                loginCallback?.onFailed(code, message)
            }
        }
        loginCallback = null
    }
}
