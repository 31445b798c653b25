/*
 * Sets up the app's service layer behind an ARouter-registered IServiceCenter. initSdk stores the
 * tenant and product settings in SdkConfig, then setupSdk picks the API base URL, pre-initializes
 * UMeng and starts the SDK only once the agreement is accepted. Starting and releasing services is
 * handed to ServiceHelper.
 */
package app.servicecenter

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.elvivan.export_module_servicecenter.interfaces.IServiceCenter
import com.elvivan.implement_module_servicecenter.app.UMengPreInitializer
import app.flags.LocalFlagManager
import app.flags.ServiceHelper
import app.switchconfig.SwitchConfigManager
import app.tenant.config.SdkConfig
import app.api.ApiConfig
import app.umeng.UMengSdk

@Route(path = "/servicecenter/SeviceCenterImpl")
class ServiceCenterImpl : IServiceCenter {
    override fun init(context: Context?) {

    }

    override fun initService() {
        ServiceHelper.initService(Utils.getApp())
    }

    fun setupSdk(application: Application) {
        // The stored API domain is the base URL; an empty value falls back to the default gateway.
        val url: String = SwitchConfigManager.apiDomain
        ApiConfig.baseUrl = if (url.isEmpty()) "https://gateway.app.example/" else url
        // Runs the UMengPreInitializer startup component through androidx AppInitializer before
        // UMengSdk.preInit below.
        AppInitializer.getInstance(application).initializeComponent(
            UMengPreInitializer::class.java
        )
        UMengSdk.preInit(application)
        // Without an accepted agreement, only the pre-initialization above happens and
        // ServiceHelper.startSdk is skipped.
        if (LocalFlagManager.isAcceptAgreement) {
            ServiceHelper.startSdk(application)
        }
    }

    override fun getServiceToken(): String = SdkConfig.getInstance().mainRoute

    override fun releaseService() {
        ServiceHelper.release()
    }

    override fun initSdk(
        application: Application,
        tenantCode: String,
        productId: String,
        applicationId: String,
        mainActivityRoute: String,
        channel: String,
        country: String
    ) {
        // Fills the SdkConfig singleton that getServiceToken later reads, and only then runs
        // setupSdk.
        SdkConfig.getInstance()
            .configure(tenantCode, productId, applicationId, mainActivityRoute, channel, country)
        setupSdk(application)
    }
}
