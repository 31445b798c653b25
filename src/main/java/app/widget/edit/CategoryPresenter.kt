/*
 * Fetches widget categories, region header data and a category red-dot flag over HTTP and hands
 * the results to the attached view. Each request is bound with RxLife.toMain to the view's
 * lifecycle owner, so results arrive on the main thread. Success and failure both go back through
 * the view, except for the red-dot call, which reports through a Callback.
 */
package app.widget.edit

import com.blankj.utilcode.util.ToastUtils
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import contract.CategoryContract
import mvp.BasePresenter
import api.ext.HttpClient
import javax.inject.Inject

class CategoryPresenter @Inject constructor() : BasePresenter<CategoryContract.View>(),
    CategoryContract.Presenter {

    /**
     * An empty category list is dropped silently, so neither showCategories nor showError is
     * called.
     */
    override fun loadCategories() {
        HttpClient.get("open/widget/component/category")
            .toObservableList(SlidingTabImgInfo::class.java)
            .to(
                RxLife.toMain(
                    view!!.lifecycleOwner
                )
            )
            .subscribe(
                { list: List<SlidingTabImgInfo?> ->
                    if (list.isNotEmpty()) {
                        view!!.showCategories(list)
                    }
                },
                { exception: Throwable ->
                    view!!.showError(exception)
                }
            )
    }

    override fun loadRegions() {
        HttpClient.get("open/widget/porcelain/region/list")
            .toObservableResponse(WiHeadInfo::class.java)
            .to(RxLife.toMain(view!!.lifecycleOwner))
            .subscribe(
                { info: WiHeadInfo? ->
                    view!!.showRegion(info)
                },
                { exception: Throwable ->
                    view!!.showError(exception)
                }
            )
    }

    /**
     * A null or blank categoryId only shows a toast and returns, so the callback gets neither
     * onSuccess nor onError. On a real request, the response body is never read and only success
     * or failure is reported.
     */
    override fun loadRedDot(categoryId: String?, callback: CategoryPresenter.Callback?) {
        if (categoryId.isNullOrBlank()) {
            ToastUtils.showShort("分类id 为空")
            return
        }
        HttpClient.postForm("open/widget/category/reddot")
            .add("categoryId", categoryId)
            .toObservableResponse(String::class.java)
            .to(RxLife.toMain(view!!.lifecycleOwner))
            .subscribe(
                { callback?.onSuccess() },
                { callback?.onError() }
            )
    }

    interface Callback {
        fun onSuccess()

        fun onError()
    }
}
