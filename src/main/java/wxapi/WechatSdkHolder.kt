package wxapi

import android.app.Application
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The WeChat SDK's API, registered with the app id the caller has. */
object WechatSdkHolder {
    private var api: IWXAPI? = null

    @JvmStatic
    fun register(application: Application, appId: String) {
        api = WXAPIFactory.createWXAPI(application, appId, true).also { it.registerApp(appId) }
    }

    @JvmStatic
    fun getApi(): IWXAPI? = api

    @JvmStatic
    fun api(): IWXAPI? = api
}
