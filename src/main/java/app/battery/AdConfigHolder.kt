package app.battery

import com.talnovex.androidacts.lib_biz.bean.BizAdInfo
import com.talnovex.androidacts.lib_biz.bean.BizConfigInfo

object AdConfigHolder {


    @JvmStatic
    var config:BizConfigInfo? = null

    fun  getRewardedVideoAd():BizAdInfo? =
        config?.getRewardedVideoADCount()


    fun getInformationFlowAd():BizAdInfo? =
        config?.getInformationflowAD()

    fun getBannerAd():BizAdInfo? =
        config?.getBannerAD()

    fun getExpressFullScreenAd():BizAdInfo? =
        config?.getExpressFullScreenADCount()
}
