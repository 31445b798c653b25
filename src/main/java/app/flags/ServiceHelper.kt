package app.flags

import android.app.Application
import app.umeng.UMengSdk
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

/** The third-party SDKs of the app, started once the user has accepted the agreement. */
object ServiceHelper {
    private const val TAG = "ServiceHelper"
    private const val GROMORE_APP_ID = "YOUR_GROMORE_APP_ID"

    @JvmStatic
    fun initService(application: Application) {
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

    @JvmStatic
    fun release() {
    }
}
