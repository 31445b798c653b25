package me.charity.core.base.fragment

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.MvpView

/**
 * A paged list screen: BasePreloadFragment under the names the list screens use. The first page
 * is asked for when the screen is first shown.
 */
abstract class BaseListFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>, T> :
    BasePreloadFragment<VB, V, P, T>() {

    abstract fun getListAdapter(): BaseQuickAdapter<T, *>

    abstract fun getRefreshLayout(): SmartRefreshLayout

    abstract override fun getRecyclerView(): RecyclerView

    /** Asks for a page (1-based). */
    abstract fun onLoadMore(page: Int)

    open fun getPageSize(): Int = 10

    /** The screen is about to show an empty list: the first page is on its way. */
    open fun onShowEmpty() {}

    /** A page came back with no rows. */
    open fun onDataEmpty() {}

    open fun initViews() {}

    final override fun getAdapter(): BaseQuickAdapter<T, *> = getListAdapter()

    final override fun getSmartRefreshLayout(): SmartRefreshLayout = getRefreshLayout()

    final override fun loadData(page: Int) = onLoadMore(page)

    final override fun getPagePageSize(): Int = getPageSize()

    override fun initView() {
        super.initView()
        initViews()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        onShowEmpty()
        resetPage(1)
        loadData(1)
    }

    /** Hands a page to the list; an empty first page is told to onDataEmpty. */
    fun handlePagingData(bean: BasePagingBean<T>?) {
        onPagingResult(bean)
        if (bean != null && bean.list.isNullOrEmpty() && currentPage == 1) {
            onDataEmpty()
        }
    }

    fun appendData(bean: BasePagingBean<T>?) = handlePagingData(bean)
}
