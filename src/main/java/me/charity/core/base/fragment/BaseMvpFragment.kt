/*
 * Adds an injected presenter and paging helpers on top of BaseBindingFragment, and answers MvpView
 * calls with toasts or the inherited loading popup. The presenter is attached in onViewCreated and
 * detached in onDestroyView, so mPresenter must be injected before the view is created. For
 * paging, the refresh listeners set pageNumber and pass it to PagingCallback.onPageRequest. When
 * the response arrives, handlePagingData either fills the adapter and ends the refresh or
 * load-more state, or, on a null response, rolls pageNumber back so the same page can be requested
 * again.
 */
package me.charity.core.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import mvp.BasePresenter
import mvp.MvpView
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import javax.inject.Inject
import toast.ToastUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import me.charity.core.base.mvp.BasePagingBean

/**
 * BaseMvpFragment
 *
 * @param VB : ViewBinding
 * @param V : MvpView
 * @param P : BasePresenter<V>
 */
abstract class BaseMvpFragment<VB : ViewBinding, V : MvpView, P : BasePresenter<V>> : BaseBindingFragment<VB>(), MvpView {

    /**
     * presenter
     */
    @Inject
    lateinit var mPresenter: P

    /**
     * One-based page that was last requested; the listeners change it and finishEmptyPaging rolls
     * it back.
     */
    var pageNumber = 1

    override fun showToastMessage(message: String) {
        ToastUtils2.show(message)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with the attach in onViewCreated, so the presenter never holds a
        // view that has been destroyed, even while the fragment instance lives on.
        mPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked: it only checks the erased bound, so a subclass must really
        // implement V or the failure shows up later inside the presenter.
        mPresenter.attachView(this as V)
    }

    override fun getMyContext(): Context {
        return requireContext()
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        // The view lifecycle ends at onDestroyView, the same point where the presenter is
        // detached.
        return viewLifecycleOwner
    }

    override fun showMessage(msg: String) {
        showLoadingMessage(msg)
    }

    override fun showToast(message: String) {
        ToastUtils2.show(message)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showLoadingDialog(msg: String, isRequireClose: Boolean) {
        showLoading(msg, isRequireClose)
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param mPagingCallback     由上下拉刷新控件回调处，进行请求处理。并在响应处进行数据处理
     */
    fun bindRefreshListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        // Only pull-to-refresh is wired here, so pageNumber stays at 1 and the callback always
        // receives 1.
        mSmartRefreshLayout.setOnRefreshListener {
            pageNumber = 1
            mPagingCallback.onPageRequest(1)
        }
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param mPagingCallback     由上下拉刷新控件回调处，进行请求处理。并在响应处进行数据处理
     */
    fun bindRefreshLoadMoreListener(mSmartRefreshLayout: SmartRefreshLayout, mPagingCallback: PagingCallback) {
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, after page 1 a load-more asks for 2; if that response is null,
                // finishEmptyPaging sets the counter back to 1, so the next load-more asks for 2
                // again.
                pageNumber++
                mPagingCallback.onPageRequest(pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNumber = 1
                mPagingCallback.onPageRequest(pageNumber)
            }
        })
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param baseQuickAdapter BRV控件的适配器
     * @param bean             分页数据
     */
    fun <T> handlePagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        // A null bean is handled as a failed or empty response for the current pageNumber.
        if (bean == null) {
            finishEmptyPaging(mSmartRefreshLayout, baseQuickAdapter)
        } else {
            applyPagingData(mSmartRefreshLayout, baseQuickAdapter, bean)
        }
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param baseQuickAdapter BRV控件的适配器
     * @param list             直接将list加载至adapter中
     */
    fun <T> setFirstPageData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, list: List<T>?) {
        // Does not touch pageNumber, so it suits screens that only call bindRefreshListener.
        baseQuickAdapter.setList(list)
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param baseQuickAdapter BRV控件的适配器
     */
    private fun <T> finishEmptyPaging(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>) {
        if (pageNumber == 1) {
            // A null first page clears whatever the adapter was showing before.
            baseQuickAdapter.setList(null)
            mSmartRefreshLayout.finishRefresh()
        } else {
            mSmartRefreshLayout.finishLoadMore()
            //new page加载失败
        }
        // Undoes the increment from onLoadMore, for example 3 becomes 2, while page 1 stays 1.
        pageNumber = if (pageNumber > 1) pageNumber - 1 else 1
    }

    /**
     * @param mSmartRefreshLayout 上下拉刷新控件
     * @param baseQuickAdapter BRV控件的适配器
     * @param bean             分页数据源
     */
    private fun <T> applyPagingData(mSmartRefreshLayout: SmartRefreshLayout, baseQuickAdapter: BaseQuickAdapter<T, *>, bean: BasePagingBean<T>?) {
        if (bean != null) {
            if (pageNumber == 1) {
                baseQuickAdapter.setList(bean.list)
                // hasNextPage decides whether the layout keeps offering load-more or shows that
                // there is no more data.
                if (bean.hasNextPage()) {
                    mSmartRefreshLayout.finishRefresh()
                } else {
                    //第一页
                    mSmartRefreshLayout.finishRefreshWithNoMoreData()
                }
            } else {
                // An empty later page appends nothing, yet it still ends the load-more state
                // below.
                if (!bean.list.isNullOrEmpty()) {
                    baseQuickAdapter.addData(bean.list!!)
                }
                if (bean.hasNextPage()) {
                    mSmartRefreshLayout.finishLoadMore()
                } else {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData() //最后一页
                }
            }
        }
    }

    /**
     * PagingCallback
     * @see {@link #bindRefreshListener(SmartRefreshLayout, PagingCallback)}
     * @see {@link #bindRefreshLoadMoreListener(SmartRefreshLayout, PagingCallback)}
     */
    interface PagingCallback {
        /**
         * page starts at 1 and is also the value held in pageNumber when the response is handled.
         */
        fun onPageRequest(page: Int)
    }


}
