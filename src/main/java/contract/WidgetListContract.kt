package contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import me.charity.core.base.mvp.BasePagingBean
import mvp.MvpView

/** A category's grid of widget templates (WidgetListFragment) and its WidgetListPresenter. */
interface WidgetListContract {
    interface View : MvpView {
        fun onAppendItems(it: BasePagingBean<WiChildListInfo>)

        fun onError(throwable: Throwable)

        /** The names the presenter reports by. */
        fun showList(bean: BasePagingBean<WiChildListInfo>) = onAppendItems(bean)

        fun showError(throwable: Throwable) = onError(throwable)
    }

    interface Presenter {
        fun loadList(categoryId: String?, page: String?, limit: String?)

        /** The fragment asks by category and page; a page holds ten templates. */
        fun loadWidgetList(categoryId: String?, page: String?) = loadList(categoryId, page, "10")
    }
}
