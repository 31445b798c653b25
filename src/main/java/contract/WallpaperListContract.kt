/*
 * The presenter fetches one page by source, id, page number and page size, all passed as strings,
 * and the view receives the paged bean, which may be null, or the error.
 */
package contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.MvpView

/** 壁纸/充电动画/皮肤的分页网格。 */
interface WallpaperListContract {
    interface View : MvpView {
        fun showList(bean: BasePagingBean<WiChildItemInfo>?)
        fun showError(throwable: Throwable)
    }

    interface Presenter {
        fun loadWallpapers(from: String?, id: String?, page: String?, limit: String?)
    }
}
