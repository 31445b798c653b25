/*
 * Adapts the VIP-rule callbacks to the VIP centre's own load callbacks, so a presenter written
 * against VipRuleContract.View drives a page that implements the onXxxLoaded names. Each list is
 * copied into a new mutable list before it is passed on, and nullable beans pass through
 * unchanged.
 */
package contract

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import pay.PayResultView

/** The VIP centre as its presenters (VipCenterPresenter, PayPresenter) report to it. */
interface VipCenterContract {
    /**
     * Also extends PayResultView, so one page receives both the content and the payment outcomes.
     */
    interface IView : VipRuleContract.View, PayResultView {
        fun onPayFinished()

        fun onCarouselTextsLoaded(carouselTextBeanList: MutableList<CarouselTextBean>)

        fun onCarouselTextImagesLoaded(carouselTextImageBeanList: MutableList<CarouselTextImageBean>)

        fun onSubscribeRulesLoaded(ruleList: MutableList<SubscribeRuleBean>)

        fun onGoodsListLoaded(vipCenterBean: MutableList<GoodsListBean>)

        fun onRulePopWindowInfo(bean: RulePopWindowInfoBean?)

        fun onReloadingLoaded(bean: ReloadingBean?)

        /**
         * Because toMutableList makes a copy, the page can change its list without touching the
         * presenter's list.
         */
        override fun showImages(list: List<CarouselTextImageBean>) = onCarouselTextImagesLoaded(list.toMutableList())

        override fun showTexts(list: List<CarouselTextBean>) = onCarouselTextsLoaded(list.toMutableList())

        override fun showCompliance(list: List<SubscribeRuleBean>) = onSubscribeRulesLoaded(list.toMutableList())

        override fun showUiConfig(bean: ReloadingBean?) = onReloadingLoaded(bean)

        override fun showRule(bean: RulePopWindowInfoBean?) = onRulePopWindowInfo(bean)

        override fun showGoods(list: List<GoodsListBean>) = onGoodsListLoaded(list.toMutableList())
    }
}
