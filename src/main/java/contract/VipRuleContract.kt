package contract

import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean

/** The VIP centre's content: carousels, compliance rules, goods, the video material and a goods' rule text. */
interface VipRuleContract {
    interface View : mvp.MvpView {
        /** The binding bases' showLoading(String?) (final there) is this. */
        fun showLoading(message: String?)

        fun showImages(list: List<CarouselTextImageBean>)

        fun showTexts(list: List<CarouselTextBean>)

        fun showCompliance(list: List<SubscribeRuleBean>)

        fun showUiConfig(bean: ReloadingBean?)

        fun showRule(bean: RulePopWindowInfoBean?)

        fun showGoods(list: List<GoodsListBean>)
    }

    interface Presenter {
        fun loadCarouselImages()

        fun loadCarouselTexts()

        fun loadComplianceRules()

        fun loadUiConfig()

        fun formatCompliance(id: Long, type: String)

        fun loadGoodsList()
    }
}
