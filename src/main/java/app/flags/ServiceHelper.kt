package app.flags

import android.app.Application
import app.umeng.UMengSdk
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The third-party SDKs of the app, started once the user has accepted the agreement. */
object ServiceHelper {
    private const val TAG = "ServiceHelper"
    private const val GROMORE_APP_ID = "YOUR_GROMORE_APP_ID"

    /** The services the main page needs: push and one-key login. */
    @JvmStatic
    fun initService(application: Application) {
        JPushInterface.init(application)
        JVerificationInterface.init(application)
    }

    @JvmStatic
    fun startSdk(application: Application) {
        UMengSdk.init(application)
        // The ad SDK: Pangle/CSJ with GroMore mediation.
        TTAdSdk.init(application, TTAdConfig.Builder().appId(GROMORE_APP_ID).useMediation(true).build())
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                LogUtils.dTag(TAG, "GroMore started")
            }

            override fun fail(code: Int, msg: String?) {
                LogUtils.eTag(TAG, "GroMore failed to start: $code $msg")
            }
        })
    }

    /** The release build: the services' debug logging off. */
    @JvmStatic
    fun release() {
        JPushInterface.setDebugMode(false)
        JVerificationInterface.setDebugMode(false)
    }
}
