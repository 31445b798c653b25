/*
 * Keeps tenant settings in a lazily created, process-wide singleton. configure checks the ids,
 * passes them together with country and channel to SdkParams, and stores the main activity route
 * for mainRoute to return. configure must run first: route starts null, so reading mainRoute
 * earlier throws NullPointerException.
 */
package app.tenant.config

import sdk.SdkParams

/**
 * 租户信息配置类
 */
class SdkConfig {
    companion object {
        @Volatile
        private var instance: SdkConfig? = null

        @JvmStatic
        fun getInstance(): SdkConfig {
            // The volatile field lets later calls skip the lock, and the second check inside
            // synchronized stops two threads from both creating an instance.
            return instance ?: synchronized(this) {
                instance ?: SdkConfig().also { instance = it }
            }
        }
    }

    private var route: String? = null

    /**
     * 主页路由
     */
    val mainRoute: String
        get() = route!!

    /**
     * 配置租户信息
     * @param tenantCode 项目ID
     * @param productId 产品ID
     * @param applicationId 应用ID
     * @param mainActivityRoute 主页路径
     */
    fun configure(
        tenantCode: String,
        productId: String,
        applicationId: String,
        mainActivityRoute: String,
        channel: String,
        country: String
    ) {
        // An empty id makes require throw IllegalArgumentException before any SdkParams setter
        // runs. Channel and country are not checked.
        require(tenantCode.isNotEmpty()) { "项目ID不能为空" }
        require(productId.isNotEmpty()) { "产品ID不能为空" }
        require(applicationId.isNotEmpty()) { "应用ID不能为空" }
        require(mainActivityRoute.isNotEmpty()) { "主页路径不能为空" }
        SdkParams.setApplicationId(applicationId)
        SdkParams.setTenantCode(tenantCode)
        SdkParams.setProductId(productId)
        SdkParams.setCountry(country)
        SdkParams.setChannel(channel)
        this.route = mainActivityRoute
    }

}
