/*
 * Base activity that hosts several presenters at once, keyed by their runtime class name, and
 * supplies shared MVP view callbacks plus paging glue between a SmartRefreshLayout and a
 * BaseQuickAdapter. Subclasses return presenters from createPresenters. onCreate attaches each one
 * to this view and stores it, onDestroy detaches them, and findPresenterByType looks one up.
 * Paging runs as a loop: bindPagingListener or bindRefreshReset sets currentPage and asks the
 * PagingCallback for that page. The subclass then hands the response to onPagingData, which fills
 * the adapter and closes the refresh or load-more state.
 */
package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toast.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.MvpView

/**
 * 持有多个presenter的mvp基类
 */
abstract class BaseMutableMvpActivity<VB : ViewBinding,V : MvpView> : BaseBindingActivity<VB>(), MvpView {
    /**
     * Implemented by the screen to fetch a page; the refresh and load-more listeners call it with
     * the already updated currentPage.
     */
    interface PagingCallback {
        /**
         * int page
         * @param page Int
         */
        fun onPageRequest(page: Int)
    }

    /**
     * 1-based number of the page last requested; the listeners set it before each request, and
     * onPagingData reads it to choose between replacing and appending, rolling it back when the
     * response is null.
     */
    var currentPage = 1

    /**
     * Keyed by each presenter's runtime class name, so if two presenters share a class only the
     * later one is kept here.
     */
    val presenterMap = HashMap<String, BasePresenter<V>>()

    /**
     * 绑定单个对象类型数据
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param baseQuickAdapter BaseQuickAdapter<T, *>
     * @param list List<T>?
     */
    fun<T> showList(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, list: List<T>?) {
        // Replaces the whole adapter content with no paging and does not touch currentPage.
        baseQuickAdapter.setList(list)
        mSmartRefreshLayout.finishRefresh()
    }


    /**
     * 普通的加载框
     * @param msg String
     */
    override fun showToast(msg: String) {
        showLoading(msg)
    }

    /**
     * 结束加载数据
     * @param layout SmartRefreshLayout
     * @param adapter BaseQuickAdapter<T, *>
     */
    private fun<T> finishLoading(layout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>) {
        // Runs when no data came back: on the first page the list is cleared and the refresh ends,
        // while on later pages only the load-more footer is closed.
        if (currentPage == 1) {
            adapter.setList(null)
            layout.finishRefresh()
        } else {
            layout.finishLoadMore()
        }
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again,
        // e.g. page 3 shown, load-more sets 4, a null response puts it back to 3; it never drops
        // below 1.
        currentPage = if (currentPage > 1) currentPage - 1 else 1
    }

    /**
     * 主动刷新重置功能
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param mPagingCallback BaseMutableMvpActivity.PagingCallback
     */
    fun bindRefreshReset(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        // Sets only the pull-to-refresh handler, and each refresh restarts from page 1.
        mSmartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            mPagingCallback.onPageRequest(currentPage)
        }
    }

    /**
     * 错误弹窗
     * @param message String
     */
    override fun showErrorToast(message: String) {
        ToastUtils2.show(message)
    }

    /**
     * 绑定下拉刷新接口和加载接口
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param mPagingCallback BaseMutableMvpActivity.PagingCallback
     */
    fun bindPagingListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            /**
             * 加载更多的接口对接
             * @param refreshLayout RefreshLayout
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so the callback receives the next page number;
                // finishLoading undoes this if the response is null.
                currentPage++
                //下一页的请求
                mPagingCallback.onPageRequest(currentPage)
            }

            /**
             * 数据的刷新
             * @param refreshLayout RefreshLayout
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                mPagingCallback.onPageRequest(currentPage)
            }
        })
    }

    /**
     * 统一处理分页数据
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param baseQuickAdapter BaseQuickAdapter<T, *>
     * @param bean BasePagingBean<T>?
     */
    fun<T> onPagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        // A null bean is handled by finishLoading, which also moves currentPage back.
        if (bean == null) {
            finishLoading(mSmartRefreshLayout, baseQuickAdapter)
            return
        }
        applyPagingBean(mSmartRefreshLayout, baseQuickAdapter, bean)
    }

    override fun onReload() = dismissLoading()
    /**
     * 普通的弹窗
     * @param msg String
     * @param error Boolean
     */
    override fun showMessage(msg: String, error: Boolean) {
        this.showLoadingPopup(msg, error)
    }

    /**
     * The lookup uses the exact class name of T, so asking for a supertype or interface of a
     * stored presenter returns null.
     */
    inline fun<reified T> findPresenterByType() :  T? = presenterMap[T::class.java.name] as T?

    /**
     * 记录型的弹窗
     * @param message String
     */
    override fun showLogMessage(message: String) = ToastUtils2.show(message)

    /**
     * Called once from onCreate; the returned presenters are attached in list order.
     */
    abstract fun createPresenters(): List<BasePresenter<V>>

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            for (presenter in createPresenters()) {
                // The unchecked cast assumes the subclass implements V; if the cast or attachView
                // throws, the exception is printed and the remaining presenters are neither
                // attached nor stored.
                presenter.attachView(this as V)
                this.presenterMap[presenter.javaClass.name] = presenter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更换数据到adapter中
     * @param layout SmartRefreshLayout
     * @param adapter BaseQuickAdapter<T, *>
     * @param bean BasePagingBean<T>
     */
    private fun<T> applyPagingBean(layout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T> ?) {
        if (bean != null) {
            // The first page replaces the adapter list, and hasNextPage decides whether the
            // refresh ends normally or in the no-more-data state that stops further load-more.
            if (currentPage == 1) {
                adapter.setList(bean.list)
                if (bean.hasNextPage()) layout.finishRefresh()
                else layout.finishRefreshWithNoMoreData()
                return
            }
            val list = bean.list
            // Later pages append only a non-empty list, but the footer is closed either way, so an
            // empty page that still reports hasNextPage allows another load at the next page
            // number.
            if (!list.isNullOrEmpty()) adapter.addData(bean.list!!)
            if (bean.hasNextPage()) layout.finishLoadMore() else layout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each stored presenter is detached, and the map itself is left as it is.
        for (key in presenterMap.keys) {
            presenterMap[key]?.detachView()
        }
    }

    override fun getMyContext(): Context = this

    override fun getLifecycleOwner(): LifecycleOwner = this
}
