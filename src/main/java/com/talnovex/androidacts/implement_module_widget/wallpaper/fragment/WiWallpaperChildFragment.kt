/*
 * Shows a paged two-column grid of items for one category, taking its "id" and "type" from the
 * fragment arguments. Pages are requested from the presenter five at a time. Each result is
 * appended to the adapter, and the grid's span sizes are then rebuilt from the adapter's whole
 * list. Scrolling hides a floating view unless the list sits at its top or bottom edge, and the
 * view returns when scrolling stops. Tapping an item sends the filtered list as JSON, with the
 * tapped item's index, to a detail route chosen by the type.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpagerChildBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiPaperListAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiSpanWallPaperSizeLookup
import contract.WallpaperListContract
import dagger.hilt.android.AndroidEntryPoint
import ad.rewardbanner.FloatViewHelper
import javax.inject.Inject
import me.charity.core.R
import me.charity.core.base.mvp.BasePagingBean
import me.charity.core.frame.decoration.GridSpaceItemDecoration
import wallpaper.presenter.WallpaperListPresenter
import app.ui.extensions.navigateTo

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallpaperChildFragment")
class WiWallpaperChildFragment :
    Hilt_WiWallpaperChildFragment<WiFragmentWallpagerChildBinding, WallpaperListContract.View, WallpaperListPresenter, WiChildItemInfo>(),
    WallpaperListContract.View, View.OnClickListener {

    /**
     * These three values are compared with the "type" argument in the click handler to choose
     * which detail route to open.
     */
    companion object {
        const val SOURCE_WALLPAPER = "fromWallPaper"
        const val SOURCE_CHARGE = "fromCharge"
        const val SOURCE_SKIN = "fromSkin"

        /**
         * The bundle becomes the arguments as passed; initView reads "id" and "type" from it, so a
         * null bundle leaves both unset.
         */
        fun newInstance(bundle: Bundle?): WiWallpaperChildFragment {
            val fragment = WiWallpaperChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var layoutManager: GridLayoutManager? = null

    /**
     * Set on every scroll event in onScrolled; while either edge flag is true, dragging does not
     * hide the floating view.
     */
    private var atTop = false  //@描述：是否停留在顶部

    private var atBottom = false //@描述：是否停留在底部

    @Inject
    lateinit var mAdapter: WiPaperListAdapter

    var itemId: String? = ""
    var itemType: String? = ""

    /**
     * The span lookup is rebuilt after appending because it is built from the adapter's full data,
     * which now includes the new page.
     */
    override fun showList(bean: BasePagingBean<WiChildItemInfo>?) {
        appendData(bean)
        updateSpanSizeLookup()
    }

    override fun showError(throwable: Throwable) {

    }

    override fun initView() {
        itemId = arguments?.getString("id")
        itemType = arguments?.getString("type")
        mAdapter = WiPaperListAdapter()
        mAdapter.setActivity(requireActivity())
        mAdapter.setLifecycleHost(fragmentHelper)
        mAdapter.setFragmentManager(activity?.supportFragmentManager)
        // The "type" argument is required here; the same value is also sent to the presenter and
        // selects the detail route.
        mAdapter.setListType(itemType!!)
        val recyclerView = mBinding.recyclerView
        // Two spans per row; WiSpanWallPaperSizeLookup then decides how many spans each item uses.
        layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> FloatViewHelper.animateFloatViewIn(activity)
                    // When the list is pinned at an edge, the floating view stays visible during
                    // drags.
                    RecyclerView.SCROLL_STATE_SETTLING, RecyclerView.SCROLL_STATE_DRAGGING -> if (!atTop && !atBottom) {
                        FloatViewHelper.animateFloatViewOut(activity)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) being false means nothing remains below, so the list is
                // at the bottom; -1 checks the top.
                val canScrollD = recyclerView.canScrollVertically(1)
                val canScrollU = recyclerView.canScrollVertically(-1)
                atBottom = !canScrollD
                atTop = !canScrollU
            }
        })
        recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                requireContext(),
                R.dimen.dp_16,
                false
            )
        )
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val mAllData: MutableList<WiChildItemInfo> = ArrayList()
            val posId = mAdapter.getItem(position).id
            mAllData.addAll(mAdapter.data)
            val iteratorType = mAllData.iterator()
            // Items with type 2 are dropped from the copy, so the detail screen never receives
            // them, and the index is counted without them.
            while (iteratorType.hasNext()) {
                val objType = iteratorType.next()
                if (2 == objType.type) {
                    iteratorType.remove()
                }
            }
            // 过滤后列表中与点击项id相同的位置
            var index = -1
            // If no item matches, the index stays at -1; if several match, the last one wins.
            // Example: data [A(type 1), B(type 2), C(type 1)] with C tapped at position 2 gives
            // the filtered list [A, C] and index 1.
            mAllData.forEachIndexed { i, objWallpaper ->
                if (posId == objWallpaper.id) {
                    index = i
                }
            }
            val jsonData = GsonUtils.toJson(mAllData)

            // A type that matches none of the three sources yields an empty route path.
            val path: String = when (itemType) {
                SOURCE_CHARGE -> {
                    "/widget/activity/WiChargeDetailActivity"
                }
                SOURCE_WALLPAPER -> {
                    "/widget/activity/WiWallPaperDetailActivity"
                }
                SOURCE_SKIN -> {
                    "/widget/activity/WiSkinDetailActivity"
                }
                else -> {
                    ""
                }
            }
            navigateTo(
                this,
                path,
                bundleOf("jsonData" to jsonData, "index" to index),
                false
            )
        }
    }

    override fun getRecyclerView(): RecyclerView {
        return mBinding.recyclerView
    }

    override fun onLoadMore(page: Int) {
        requestPage(page)
    }

    /**
     * A refresh starts only while the adapter is empty, so returning to a fragment that already
     * has data does not reload it.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (mAdapter.data.size == 0) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * The page number and page size are both passed to the presenter as strings, along with the
     * type and id read in initView.
     */
    fun requestPage(page: Int) {
        mPresenter.loadWallpapers(
            itemType,
            itemId,
            page.toString(),
            getPageSize().toString()
        )
    }

    override fun getListAdapter(): BaseQuickAdapter<WiChildItemInfo, *> {
        return mAdapter
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    /*
     * @描述:根据当前数据更新SpanSizeLookup
     *
     */
    fun updateSpanSizeLookup() {
        val objList = mAdapter.data
        // With no data, the previously set span lookup stays in place.
        if (objList.isNotEmpty()) {
            layoutManager?.let {
                it.spanSizeLookup = WiSpanWallPaperSizeLookup(objList)
            }
        }
    }

    /**
     * Five items per request, sent with every page load by requestPage.
     */
    override fun getPageSize(): Int {
        return 5
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }


}
