/*
 * Opens the release build of a WeChat mini program from an activity, using the shared SDK holder,
 * once a user name is given and WeChat is installed.
 */
package miniprogram.launch

import android.app.Activity
import app.platform.api.AppletHandler
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import miniprogram.wechat.WechatSdkHolder

object MiniProgramLauncher : AppletHandler<MiniProgramParams> {
    override fun launch(activity: Activity, appletInfo: MiniProgramParams) {
        val userName = appletInfo.userName
        // A null or empty user name ends the call before the SDK is registered.
        if (userName.isNullOrEmpty()) return
        // The SDK is registered on every launch.
        val sdkHolder = WechatSdkHolder.apply {
            // appId must be set here, or the !! throws NullPointerException.
            register(activity.application, appletInfo.appId!!)
        }
        // With no API or no WeChat installed, nothing is sent and the caller gets no signal.
        if (sdkHolder.api() != null && sdkHolder.api()!!.isWXAppInstalled) {
            val wxApi = sdkHolder.api()!!
            val request = WXLaunchMiniProgram.Req().apply {
                this.userName = appletInfo.userName // 拉起的小程序的username
                this.path = appletInfo.path // 拉起小程序页面的路径
                this.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            }
            wxApi.sendReq(request)
        }
    }
}
