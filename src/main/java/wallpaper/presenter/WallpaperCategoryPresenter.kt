/*
 * Loads the wallpaper tabs under a caller-given category and passes them to the view on the main
 * thread, sorted by order_num descending.
 */
package wallpaper.presenter

import api.ext.HttpClient
import com.rxjava.rxlife.RxLife
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import mvp.BasePresenter
import javax.inject.Inject
import contract.WallpaperCategoryContract

class WallpaperCategoryPresenter @Inject constructor() : BasePresenter<WallpaperCategoryContract.View>(), WallpaperCategoryContract.Presenter {

    override fun loadCategory(category: String?) {
        // A null category is written into the path as the text "null".
        HttpClient.get("open/widget/wallpaper/category/$category")
            .add("orderField", "order_num")
            .add("order", "desc")
            .toObservableList(WiItemTabInfo::class.java)
            .to(RxLife.toMain(view.getLifecycleOwner()))
            .subscribe(
                { infoList ->
                    if (!infoList.isEmpty()) {
                        // An empty list is dropped without any view call; only failures reach the
                        // view, through showError.
                        view.showCategories(infoList)
                    }
                },
                { e ->
                    view.showError(e)
                }
            )
    }
}
