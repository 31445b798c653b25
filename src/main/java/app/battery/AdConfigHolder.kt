/*
 * Holds one shared, mutable ad configuration and reads four ad entries from it; each getter
 * returns null while config is null.
 */
package app.battery

import com.talnovex.androidacts.lib_biz.bean.BizAdInfo
import com.talnovex.androidacts.lib_biz.bean.BizConfigInfo

object AdConfigHolder {


    @JvmStatic
    var config:BizConfigInfo? = null

    fun  getRewardedVideoAd():BizAdInfo? =
        config?.rewardedVideoADCount


    fun getInformationFlowAd():BizAdInfo? =
        config?.informationflowAD

    fun getBannerAd():BizAdInfo? =
        config?.bannerAD

    fun getExpressFullScreenAd():BizAdInfo? =
        config?.expressFullScreenADCount
}
