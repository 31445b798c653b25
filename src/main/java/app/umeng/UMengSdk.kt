package app.umeng

import android.app.Application
import com.umeng.commonsdk.UMConfigure
import sdk.SdkParams

/** UMeng analytics: pre-initialised at every start, initialised once the user accepts the agreement. */
object UMengSdk {
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"

    @JvmStatic
    fun preInit(application: Application) {
        UMConfigure.preInit(application, APP_KEY, SdkParams.getChannel())
    }

    @JvmStatic
    fun init(application: Application) {
        UMConfigure.init(application, APP_KEY, SdkParams.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}
