/*
 * Fetches the wallpaper tabs for one fixed skin category and hands them to the view on the main
 * thread. Only two outcomes reach the view: a non-empty list goes to showSkins, and certain
 * failures go to showEmpty.
 */
package wallpaper.presenter

import api.ext.HttpClient
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import com.blankj.utilcode.util.StringUtils
import mvp.BasePresenter
import javax.inject.Inject
import contract.SkinWallpaperContract

class SkinWallpaperPresenter @Inject constructor() : BasePresenter<SkinWallpaperContract.View>(), SkinWallpaperContract.Presenter {

    override fun loadSkinWallpapers() {
        val skinTag = "wechat_qq_skin"
        // Results are sorted by order_num descending, and RxLife ties the subscription to the
        // view's lifecycle owner while delivering on the main thread.
        HttpClient.get("open/widget/wallpaper/category/$skinTag")
            .add("orderField", "order_num")
            .add("order", "desc")
            .toObservableList(WiItemTabInfo::class.java)
            .to(RxLife.toMain(view.getLifecycleOwner()))
            .subscribe(
                { infoList ->
                    if (!infoList.isEmpty()) {
                        // An empty list calls nothing on the view, so neither skins nor the empty
                        // state appear.
                        view.showSkins(infoList)
                    }
                },
                { e ->
                    val message = e.message
                    // The empty state shows only when the error has a non-empty message; a null or
                    // empty message leaves the view untouched.
                    if (message != null && !StringUtils.isEmpty(message)) {
                        view.showEmpty()
                    }
                }
            )
    }
}
