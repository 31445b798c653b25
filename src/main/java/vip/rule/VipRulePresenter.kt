/*
 * Fetches VIP page content and the member goods list over HttpClient and hands each result to the
 * matching view callback. The four plain load methods run independently and stay silent on
 * failure. formatCompliance and loadGoodsList show a loading indicator first and call hideLoading
 * in both the success and the error branch, so any reply, good or bad, removes it.
 */
package vip.rule

import api.ext.HttpClient
import api.ext.toObservableResponse
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_vip.bean.CarouselTextBean
import com.elvivan.lib_vip.bean.CarouselTextImageBean
import com.elvivan.lib_vip.bean.GoodsListBean
import com.elvivan.lib_vip.bean.RulePopWindowInfoBean
import com.elvivan.lib_vip.bean.SubscribeRuleBean
import com.rxjava.rxlife.life
import contract.VipRuleContract
import javax.inject.Inject
import app.error.map.ErrorMapper
import mvp.BasePresenter

/**
 * Every request is bound to the view's lifecycle provider with life before subscribing. Every
 * call passes an error handler.
 */
class VipRulePresenter<V : VipRuleContract.View> @Inject constructor() : BasePresenter<V>(), VipRuleContract.Presenter {

    override fun loadCarouselImages() {
        val request = HttpClient.get("/open/common/introduction/picture/list")
            .toObservableList(CarouselTextImageBean::class.java)
        // The empty error handler means a failed request leaves the carousel as it was, with no
        // message; the same holds for the text, compliance and UI-config loads.
        request.life(view.lifecycleProvider).subscribe({ list -> view.showImages(list) }, { })
    }

    override fun loadCarouselTexts() {
        val request = HttpClient.get("/open/common/introduction/text/list")
            .toObservableList(CarouselTextBean::class.java)
        request.life(view.lifecycleProvider).subscribe({ list -> view.showTexts(list) }, { })
    }

    override fun loadComplianceRules() {
        val request = HttpClient.get("/open/common/member/listCompliance")
            .toObservableList(SubscribeRuleBean::class.java)
        request.life(view.lifecycleProvider).subscribe({ list -> view.showCompliance(list) }, { })
    }

    override fun loadUiConfig() {
        val request = HttpClient.get("/open/common/content/get/page")
            .add("sceneId", "1007")
            .toObservableList(ReloadingBean::class.java)
        // Only the first bean of the returned list reaches the view; an empty list shows nothing.
        request.life(view.lifecycleProvider).subscribe({ list ->
            list.firstOrNull()?.let { view.showUiConfig(it) }
        }, { })
    }

    override fun formatCompliance(id: Long, type: String) {
        view.showLoading("")
        // This is sent as a JSON POST body, unlike the GET loads, and the reply is parsed as a
        // single RulePopWindowInfoBean rather than as a list.
        val request = HttpClient.postJson("/open/common/member/formatCompliance")
            .add("id", id)
            .add("type", type)
        request.toObservableResponse<RulePopWindowInfoBean>()
            .life(view.lifecycleProvider)
            .subscribe({
                view.hideLoading()
                view.showRule(it)
            }, {
                view.hideLoading()
                // On failure the view still gets a showRule call, with null in place of a rule.
                view.showRule(null)
            })
    }

    override fun loadGoodsList() {
        view.showLoading("请稍后")
        val request = HttpClient.get("/open/common/member/goodsList")
            .toObservableList(GoodsListBean::class.java)
        request.life(view.lifecycleProvider).subscribe({
            view.hideLoading()
            view.showGoods(it)
        }, {
            view.hideLoading()
            // Only this request reports its failure to the user, turning the throwable into a
            // displayable error through ErrorMapper.
            view.showError(ErrorMapper.map(it))
        })
    }
}
