/*
 * Shows a paged, six-column grid of widget items for the routed `id`, and opens the editor when an
 * item is tapped. The base class drives paging: `onLoadMore` calls `fetchPage`, which asks the
 * presenter for that page. Results come back through `onAppendItems`, which hands the page to
 * `handlePagingData` and then reapplies the span lookup from the adapter's full data. A scroll
 * listener hides the floating view during mid-list scrolls and brings it back when scrolling
 * stops. A tapped item first goes through a VIP check, which decides between the member page and
 * the editor.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import ad.rewardbanner.FloatViewHelper
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.battery.ExportFacade
import app.ui.extensions.ActivityRouter
import app.vip.gate.VipChecker
import app.widget.edit.WidgetListPresenter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWidgetlistBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WidgetListAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiSpanSizeLookup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import contract.WidgetListContract
import me.charity.core.base.mvp.BasePagingBean

@AndroidEntryPoint
@Route(path = "/widget/fragment/WidgetListFragment")
class WidgetListFragment : Hilt_WidgetListFragment<WiFragmentWidgetlistBinding, WidgetListContract.View, WidgetListPresenter, WiChildListInfo>(), WidgetListContract.View {
    /**
     * Built in `setupRecyclerView` with 6 spans, so the span sizes from `spanSizeLookup` are
     * counted out of 6 per row.
     */
    var layoutManager: GridLayoutManager? = null
    var spanSizeLookup: WiSpanSizeLookup? = null

    @Autowired(name = "id")
    @JvmField
    var id: String? = null

    @Inject
    lateinit var adapter: WidgetListAdapter

    companion object {
        fun newInstance(args: Bundle?): WidgetListFragment {
            val fragment = WidgetListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in `onScrolled` and read when a drag or fling starts, so a scroll that begins at either
     * edge leaves the float view visible.
     */
    private var atTop = false
    private var atBottom = false

    override fun getRecyclerView(): RecyclerView {
        return mBinding.recyclerView
    }

    /**
     * Data is handled before the span lookup is refreshed, because `updateSpanLookup` reads
     * `adapter.data` and must see the newly added items.
     */
    override fun onAppendItems(it: BasePagingBean<WiChildListInfo>) {
        handlePagingData(it)
        updateSpanLookup()
    }

    override fun getPageSize(): Int = 5

    override fun onLoadMore(page: Int) {
        fetchPage(page)
    }

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
    }

    /**
     * Runs from `initViews` after `super.initViews()`. The grid, adapter and lookup it creates are
     * the instances that `getListAdapter` and `updateSpanLookup` later use.
     */
    fun setupRecyclerView() {
        layoutManager = GridLayoutManager(context, 6)
        adapter = WidgetListAdapter()
        spanSizeLookup = WiSpanSizeLookup()

        mBinding.recyclerView.apply {
            layoutManager = this@WidgetListFragment.layoutManager
            // Hide the float view while scrolling in the middle of the list, show it again when idle
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Every return to idle shows the float view again, whatever the list
                            // position.
                            FloatViewHelper.animateFloatViewIn(activity)
                        }

                        RecyclerView.SCROLL_STATE_SETTLING,
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            // Only hides while both edge flags are false; if the last `onScrolled`
                            // left the list at the top or bottom, the view stays shown.
                            if (!atTop && !atBottom) {
                                FloatViewHelper.animateFloatViewOut(activity)
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // `canScrollVertically(1)` is false when no content remains below, so
                    // `atBottom` becomes true at the list end; -1 checks upward the same way for
                    // `atTop`.
                    this@WidgetListFragment.atBottom = !recyclerView.canScrollVertically(1)
                    this@WidgetListFragment.atTop = !recyclerView.canScrollVertically(-1)
                }
            })
            adapter = this@WidgetListFragment.adapter
            this@WidgetListFragment.adapter.setOnItemClickListener { adp, view, position ->
                val item = adp.getItem(position) as WiChildListInfo
                // The decision waits for the asynchronous VIP result, and the clicked item is
                // captured for use inside the callback.
                VipChecker.checkVip(this@WidgetListFragment, object : VipChecker.VipCallback {
                    override fun onVipResult(isVip: Boolean) {
                        // A non-VIP user tapping an item flagged `isComVip` is sent to the member
                        // page, and the `return` keeps the editor from opening.
                        if (!isVip && item.isComVip) {
                            ExportFacade.openMemberPage(requireActivity(), "组件列表页面", "组件列表页面")
                            return
                        }
                        // Every other case opens the editor with the item's `id`, its `flag` and
                        // `fromType` 1.
                        ActivityRouter.open(this@WidgetListFragment, "/widget/activity/WiEditActivity", bundleOf(
                            "id" to item.id,
                            "flag" to item.flag,
                            "fromType" to 1
                        ),false)
                    }
                })
            }

        }
    }

    override fun onShowEmpty() {
        super.onShowEmpty()
        // Marks no more data only when nothing is loaded at all, so an empty later page leaves the
        // existing list as it is.
        if (adapter.data.size == 0) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onError(throwable: Throwable) {
    }

    fun fetchPage(page: Int) {
        // The page number goes to the presenter as a string, along with the routed `id`, which may
        // be null.
        mPresenter.loadWidgetList(id, page.toString())
    }

    override fun getListAdapter(): BaseQuickAdapter<WiChildListInfo, *> {
        return adapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    fun updateSpanLookup() {
        // With no items, no lookup data is set and the layout manager keeps whatever lookup it
        // had.
        if (adapter.data.isEmpty()) {
            return
        }
        spanSizeLookup?.setData(adapter.data)
        layoutManager?.spanSizeLookup = spanSizeLookup
    }

    override fun onDataEmpty() {
        super.onDataEmpty()
        if (adapter.data.size == 0) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
