/*
 * Base activity for a screen with one presenter of type P, injected into the presenter field, plus
 * shared MVP view callbacks and paging glue between a SmartRefreshLayout, a BaseQuickAdapter and a
 * PagingCallback. onCreate attaches the presenter to this activity and onDestroy detaches it.
 * Paging works as a loop: the listeners set currentPage and request that page, and the subclass
 * passes the result to onPagingData. onPagingData then either replaces or appends the adapter
 * data, or closes the spinner and rolls the page back.
 */
package me.charity.core.base.activity

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import toast.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.charity.core.base.mvp.BasePagingBean
import mvp.BasePresenter
import mvp.MvpView

abstract class BaseMvpActivity<VB: ViewBinding, V : MvpView,P: BasePresenter<V>> : BaseBindingActivity<VB>(), MvpView {

    /**
     * The screen implements this to load a given page; the refresh and load-more listeners call it
     * after currentPage is updated.
     */
    interface PagingCallback {
        /**
         * int page
         *
         * @param page Int
         */
        fun onPageRequested(page: Int)
    }

    /**
     * 1-based number of the page most recently requested; the listeners and finishLoading write
     * it, and applyPagingBean reads it to choose between replacing and appending.
     */
    var currentPage = 1

    /**
     * Injection must have set this before onCreate reaches attachView, since reading an unset
     * lateinit property throws.
     */
    @Inject
    lateinit var presenter: P

    private fun <T> applyPagingBean(
        layout: SmartRefreshLayout,
        adapter: BaseQuickAdapter<T, *>,
        bean: BasePagingBean<T> ?
    ) {
        if (bean != null) {
            // Page 1 replaces the list; if hasNextPage is false, the layout enters the
            // no-more-data state so load-more stops.
            if (currentPage == 1) {
                adapter.setList(bean.list)
                if (bean.hasNextPage()) layout.finishRefresh() else layout.finishRefreshWithNoMoreData()
            } else {
                val list = bean.list
                // Later pages append only non-empty lists and then close the load-more footer,
                // marking no more data when hasNextPage is false.
                if (!list.isNullOrEmpty()) {
                    adapter.addData(bean.list!!)
                }
                if (bean.hasNextPage()) {
                    layout.finishLoadMore()
                } else {
                    layout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    /**
     * 结束加载数据
     * @param layout SmartRefreshLayout
     * @param adapter BaseQuickAdapter<T, *>
     */
    private fun <T> finishLoading(layout: SmartRefreshLayout, adapter: BaseQuickAdapter<T, *>) {
        // Called for a null bean: the first page clears the adapter and ends the refresh, while
        // later pages only end load-more.
        if (currentPage == 1) {
            adapter.setList(null)
            layout.finishRefresh()
        } else {
            layout.finishLoadMore()
        }
        // Undoes the load-more increment so a retry requests the same page, e.g. 2 becomes 1 after
        // a failed page-2 load; page 1 stays 1.
        currentPage = if (currentPage > 1) currentPage - 1 else 1
    }

    /**
     * 普通的加载框
     * @param msg String
     */
    override fun showToast(msg: String) {
        showLoading(msg)
    }

    /**
     * 绑定单个对象类型数据
     *
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param baseQuickAdapter BaseQuickAdapter<T, *>
     * @param list List<T>?
     */
    fun <T> showList(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        list: List<T>?
    ) {
        // Non-paged display: the whole list is replaced and the refresh ended without touching
        // currentPage.
        baseQuickAdapter.setList(list)
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * 错误弹窗
     * @param message String
     */
    override fun showErrorToast(message: String) {
        ToastUtils2.show(message)
    }

    /**
     * 统一处理分页数据
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param baseQuickAdapter BaseQuickAdapter<T, *>
     * @param bean BasePagingBean<T>?
     */
    fun <T> onPagingData(
        mSmartRefreshLayout: SmartRefreshLayout,
        baseQuickAdapter: BaseQuickAdapter<T, *>,
        bean: BasePagingBean<T>?
    ) {
        // Null means nothing to show for the requested page; finishLoading closes the spinner and
        // rolls currentPage back.
        if (bean == null) {
            finishLoading(mSmartRefreshLayout, baseQuickAdapter)
            return
        }
        applyPagingBean(mSmartRefreshLayout, baseQuickAdapter, bean)
    }

    /**
     * 绑定下拉刷新接口和加载接口
     *
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param mPagingCallback BaseMvpActivity.PagingCallback
     */
    fun bindPagingListener(
        mSmartRefreshLayout: SmartRefreshLayout,
        mPagingCallback: PagingCallback
    ) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            /**
             * 加载更多的接口对接
             * @param refreshLayout RefreshLayout
             */
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request so the callback receives the page being loaded.
                currentPage++
                //下一页的请求
                mPagingCallback.onPageRequested(currentPage)
            }

            /**
             * 数据的刷新
             * @param refreshLayout RefreshLayout
             */
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always restarts at page 1, so the next response replaces the
                // adapter list.
                currentPage = 1
                mPagingCallback.onPageRequested(currentPage)
            }
        })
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
     * 主动刷新重置功能
     * @param mSmartRefreshLayout SmartRefreshLayout
     * @param mPagingCallback BaseMvpActivity.PagingCallback
     */
    fun bindRefreshReset(
        mSmartRefreshLayout: SmartRefreshLayout,
        mPagingCallback: PagingCallback
    ) {
        // Sets only the refresh handler, which resets to page 1 on each pull.
        mSmartRefreshLayout.setOnRefreshListener {
            currentPage = 1
            mPagingCallback.onPageRequested(currentPage)
        }
    }

    /**
     * 记录型的弹窗
     * @param message String
     */
    override fun showLogMessage(message: String) = ToastUtils2.show(message)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast relies on the subclass implementing V.
        presenter.attachView(this as V)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detaches the presenter after the superclass teardown has run.
        presenter.detachView()
    }

    /**
     * 获取当前的请求活跃的context
     * @return Context
     */
    override fun getMyContext(): Context = this

    /**
     * 获取当前的存在周期的对象
     * @return LifecycleOwner
     */
    override fun getLifecycleOwner(): LifecycleOwner = this
}
