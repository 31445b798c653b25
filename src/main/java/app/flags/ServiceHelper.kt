package app.flags

import android.app.Application
import app.umeng.UMengSdk

/** The third-party SDKs of the app, started once the user has accepted the agreement. */
object ServiceHelper {
    @JvmStatic
    fun initService(application: Application) {
    }

    @JvmStatic
    fun startSdk(application: Application) {
        UMengSdk.init(application)
    }

    @JvmStatic
    fun release() {
    }
}
