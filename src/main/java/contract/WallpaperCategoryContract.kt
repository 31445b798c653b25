/*
 * The presenter loads the tabs under a category name, which may be null, and reports either the
 * tabs or the failure to the view.
 */
package contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import mvp.MvpView

/** 壁纸分类页。 */
interface WallpaperCategoryContract {
    interface View : MvpView {
        fun showCategories(categories: List<WiItemTabInfo>)
        fun showError(throwable: Throwable)
    }

    interface Presenter {
        fun loadCategory(category: String?)
    }
}
