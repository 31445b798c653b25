/*
 * Loads one page of wallpapers and, for ordinary listings, mixes ad placeholder items in for
 * non-VIP users. The request filters by the charge module or by id depending on the caller. The
 * response is then shown as is, or rebuilt with ads after the ad config and an asynchronous VIP
 * check allow it.
 */
package wallpaper.presenter

import app.battery.AdConfigHolder
import api.ext.HttpClient
import app.vip.gate.VipChecker
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import mvp.BasePresenter
import java.util.ArrayList
import javax.inject.Inject
import contract.WallpaperListContract
import me.charity.core.base.mvp.BasePagingBean

class WallpaperListPresenter @Inject constructor() :
    BasePresenter<WallpaperListContract.View>(),
    WallpaperListContract.Presenter {

    companion object {
        /**
         * Module value sent instead of an id when the list is requested for charging.
         */
        private const val chargeModule = "charge_animation"
    }

    override fun loadWallpapers(from: String?, id: String?, page: String?, limit: String?) {
        val request = HttpClient.get("open/widget/wallpaper/list")
        // Only "fromCharge" filters by module; every other source, null included, filters by id.
        val filteredRequest = if (from == "fromCharge") {
            request.add("module", chargeModule)
        } else {
            request.add("id", id)
        }
        filteredRequest.add("page", page)
            .add("limit", limit)
            .add("orderField", "order_num")
            .add("order", "desc")
            .toPagingResponse(WiChildItemInfo::class.java)
            .to(RxLife.toMain(view.getLifecycleOwner())).subscribe(
                { bean: BasePagingBean<WiChildItemInfo> ->
                    if (from == "fromSkin" || from == "fromCharge") {
                        view.showList(bean)
                    } else {
                        val adInfo = AdConfigHolder.getInformationFlowAd()
                        // Ad spacing defaults to 6 when there is no ad config.
                        val index = adInfo?.informationADIndexCount() ?: 6
                        if (adInfo != null && adInfo.isOpenAd()) {
                            VipChecker
                                .checkVip(view, object : VipChecker.VipCallback {
                                    override fun onVipResult(isVip: Boolean) {
                                        if (!isVip) {
                                            val list = bean.list
                                            if (list != null && !list.isEmpty()) {
                                                val newList = ArrayList<WiChildItemInfo>()
                                                for (i in list.indices) {
                                                    // An ad goes before each item whose index is a
                                                    // positive multiple of index. For example, with
                                                    // index 6 and 14 items, ads go before items 6 and
                                                    // 12, giving 16 entries and none after the last
                                                    // item.
                                                    if (i != 0 && i % index == 0) {
                                                        val adItem: WiChildItemInfo = createAdItem()
                                                        newList.add(adItem)
                                                    }
                                                    newList.add(list[i])
                                                }
                                                // The rebuilt bean copies total and the paging flags
                                                // from the response, so the inserted ads leave them
                                                // unchanged.
                                                val newBean = BasePagingBean<WiChildItemInfo>()
                                                newBean.setList(newList)
                                                newBean.setHasnextpage(bean.hasnextpage)
                                                newBean.setNothing(bean.nothing)
                                                newBean.setTotal(bean.total)
                                                newBean.setHasprepage(bean.hasprepage)
                                                view.showList(newBean)
                                            } else {
                                                // An empty or null page for a non-VIP user is passed
                                                // on as null, not as the original bean.
                                                view.showList(null)
                                            }
                                        } else {
                                            view.showList(bean)
                                        }
                                    }
                                })
                        } else {
                            view.showList(bean)
                        }
                    }
                },
                { e ->
                    view.showError(e)
                }
            )
    }

    /**
     * 插入一个广告
     *
     * @return 广告ui样式
     */
    private fun createAdItem(): WiChildItemInfo {
        // Type 2 is the value this presenter gives inserted ad entries; no other field is set.
        val adItem = WiChildItemInfo()
        adItem.type = 2
        return adItem
    }
}
