package contract

import app.widget.edit.CategoryPresenter
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import mvp.MvpView

/** The widget tab (WidgetFragment) and its CategoryPresenter: categories, banner and regions, red dots. */
interface CategoryContract {
    interface View : MvpView {
        fun onTabInfosLoaded(tabInfos: List<SlidingTabImgInfo>?)

        fun showHeadInfo(headInfo: WiHeadInfo?)

        fun showNetworkError(throwable: Throwable)

        /** The names the presenter reports by. */
        fun showCategories(list: List<SlidingTabImgInfo?>) = onTabInfosLoaded(list.filterNotNull())

        fun showRegion(info: WiHeadInfo?) = showHeadInfo(info)

        fun showError(throwable: Throwable) = showNetworkError(throwable)
    }

    interface Presenter {
        fun loadCategories()

        fun loadRegions()

        fun loadRedDot(categoryId: String?, callback: CategoryPresenter.Callback?)
    }
}
