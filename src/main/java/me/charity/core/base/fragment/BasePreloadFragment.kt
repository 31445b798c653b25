/*
 * Drives a paged list fragment in which pull-to-refresh, pull-up load-more and a scroll listener
 * all go through requestPage, which moves currentPage and calls the subclass's loadData.
 * onPagingResult takes each page's result: it either replaces or appends adapter data and closes
 * the refresh layout's header or footer, or rolls the page back when the result is null.
 * currentPage and requestedPage together mark whether a page is still awaiting its answer, so
 * duplicate requests are skipped. isLastPage stops scroll-triggered loading once a result reports
 * no next page.
 */
package me.charity.core.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.MvpView
import toast.ToastUtils2

abstract class BasePreloadFragment<VB: ViewBinding, V : MvpView, P : BasePresenter<V>, T> : BaseBindingFragment<VB>(), MvpView {

    @Inject
    lateinit var mPresenter: P
    /**
     * Last adapter position seen by the scroll listener, so scroll events only re-check the
     * threshold when this position changes.
     */
    private var lastVisiblePosition = 0
    var currentPage = 1
        private set
    /**
     * Equals currentPage while that page's load is unanswered and currentPage - 1 otherwise, which
     * is how requestPage detects an open request.
     */
    private var requestedPage = 0
    /**
     * Taken from hasNextPage of the last result; the load-more callback still reaches requestPage
     * even when this is true.
     */
    private var isLastPage = false

    abstract fun getSmartRefreshLayout(): SmartRefreshLayout

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getAdapter(): BaseQuickAdapter<T, *>

    abstract fun loadData(page: Int)

    /**
     * Also serves as the preload threshold: fewer than this many items after the last visible one
     * triggers the next page.
     */
    open fun getPagePageSize(): Int {
        return 10
    }

    private val preloadScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
                val layoutManager = manager as LinearLayoutManager
                if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition() && !isLastPage) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    // Example: 20 items with last visible position 12 leaves 8, which is under the
                    // default 10, so the next page is requested.
                    if (getAdapter().itemCount - lastVisiblePosition < getPagePageSize()) {
                        requestPage(false)
                    }
                }
            } else if (manager is GridLayoutManager) {
                val layoutManager = manager as GridLayoutManager
                if (lastVisiblePosition != layoutManager.findLastVisibleItemPosition()) {
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                    if (getAdapter().itemCount - lastVisiblePosition < getPagePageSize() && !isLastPage) {
                        requestPage(false)
                    }
                }
            } else if (manager is StaggeredGridLayoutManager) {
                // Each span reports its own last fully visible position, so the largest one stands
                // for how far the list has been scrolled.
                val lastPositions =
                    manager.findLastCompletelyVisibleItemPositions(null)
                val maxLastVisiblePosition = lastPositions.maxOrNull()
                if (maxLastVisiblePosition != null && lastVisiblePosition != maxLastVisiblePosition && !isLastPage) {
                    lastVisiblePosition = maxLastVisiblePosition
                    if (getAdapter().itemCount - lastVisiblePosition < getPagePageSize()) {
                        requestPage(false)
                    }
                }
            }
        }
    }

    override fun lazyLoad() {
        // Both gestures go through requestPage, so the open-request guard applies to them too.
        getSmartRefreshLayout().setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                requestPage(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                requestPage(false)
            }
        })
        getRecyclerView().addOnScrollListener(preloadScrollListener)
    }

    private fun requestPage(isRefresh: Boolean) {
        // the current page has already been requested and has not been answered yet
        if (!isRefresh && currentPage == requestedPage) {
            return
        }
        // A refresh always proceeds: it restarts at page 1 and sets requestedPage to 0 so the
        // guard cannot block it.
        if (isRefresh) {
            currentPage = 1
            requestedPage = 0
        } else {
            // Example: after page 2 has loaded (currentPage 2, requestedPage 1), this requests
            // page 3 and holds requestedPage at 3 until a result arrives.
            currentPage++
            requestedPage = currentPage
        }
        loadData(currentPage)
    }

    fun onPagingResult(bean: BasePagingBean<T>?) {
        if (bean == null) {
            handleError()
        } else {
            handleResult(bean)
        }
    }

    private fun handleError() {
        // Example: if page 3 fails, currentPage goes back to 2 and requestedPage to 1, so the next
        // load-more asks for page 3 again; a failed page 1 stays at 1.
        if (currentPage > 1) {
            currentPage -= 1
        } else {
            currentPage = 1
        }
        requestedPage = currentPage - 1
        // Clearing the flag lets scrolling retry the failed page.
        isLastPage = false
        getSmartRefreshLayout().closeHeaderOrFooter()
    }

    private fun handleResult(bean: BasePagingBean<T>?) {
        // Releases the guard first so the next scroll or load-more can request currentPage + 1.
        requestedPage = currentPage - 1
        if (bean != null) {
            // Page 1 replaces the whole list, while later pages are appended; an empty later page
            // adds nothing but still updates the no-more-data state.
            if (currentPage == 1) {
                getAdapter().setList(bean.list)
                if (bean.hasNextPage()) {
                    isLastPage = false
                    getSmartRefreshLayout().finishRefresh()
                } else {
                    isLastPage = true
                    getSmartRefreshLayout().finishRefreshWithNoMoreData()
                }
            } else {
                if (!bean.list.isNullOrEmpty()) {
                    getAdapter().addData(bean.list!!)
                }
                if (bean.hasNextPage()) {
                    isLastPage = false
                    getSmartRefreshLayout().finishLoadMore()
                } else {
                    isLastPage = true
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * 重置当前页为不会触发刷新开始的值
     */
    fun resetPage(page: Int) {
        currentPage = page
        // Leaves no request open, so the next load-more asks for page + 1.
        requestedPage = currentPage - 1
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        getSmartRefreshLayout().closeHeaderOrFooter()
    }

    override fun showLoadingDialog(msg: String, cancelable: Boolean) {
        showLoading(msg, cancelable)
    }

    override fun showMessage(msg: String) {
        showLoadingMessage(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The unchecked cast requires the concrete subclass to implement V.
        mPresenter.attachView(this as V)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.detachView()
        // Removes the listener that lazyLoad added, so no scroll callbacks reach the destroyed
        // view.
        getRecyclerView().removeOnScrollListener(preloadScrollListener)
    }

    override fun getMyContext(): Context {
        return requireContext()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    override fun showToast(message: String) {
        ToastUtils2.show(message)
    }

    /**
     * Errors are shown the same way as plain toasts.
     */
    override fun showError(message: String) {
        ToastUtils2.show(message)
    }

    override fun hideLoading() {
        dismissLoading()
    }
}
