/*
 * Shows a grid of quick-start app tiles inside a widget preview and lets the user pick one tile to
 * edit. initViews sizes the container and grid by widget type, then builds the adapter with the
 * tile size it just computed. bindData loads the app list and hands the other visuals to
 * widgetItemBinder. The selected tile is kept in selectedPosition, set either by a tap or by
 * selectCheckedItems, and the update methods write edits into the item at that index and then
 * refresh the list.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemQuickStartMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemQuickStartAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppItemInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widgets.decoration.WiGridSpaceItemDecoration
import widget.config.WidgetConfig
import app.ui.extensions.setVisibleOrGone
import me.charity.core.R
import binding.createBinding

class WiQuickStartMidHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {

    var binding: WiItemQuickStartMidTabBinding?=null
    var quickStartAdapter: WiItemQuickStartAdapter?=null
    /**
     * Index into the adapter data that the update methods edit; it starts at 0, so edits made
     * before any tap or checked item go to the first tile.
     */
    var selectedPosition = 0
    /**
     * Kept from the last bindData call so that selectCheckedItems can read its appList.
     */
    private var editInfo: WiEditUpInfo?=null
    var itemWidth:Int = 0
    var itemHeight:Int = 0

    override fun initViews() {
        binding = createBinding(
            itemView,
            WiItemQuickStartMidTabBinding::class.java
        )
        // dimension type 130 lays the apps out in three columns, 129 in two
        when(getWidgetType()){
            130->{
                binding?.run {
                    this.container.layoutParams.width = WidgetConfig.WidgetSizes.constants.width295Alt
                    this.container.layoutParams.height = WidgetConfig.WidgetSizes.constants.height138Alt
                    recyclerView.layoutManager = GridLayoutManager(context, 3)
                    // Three columns share the width left after 44dp of spacing, with integer
                    // division. For example, a 308px container at 1px per dp gives (308 - 44) / 3
                    // = 88px per tile.
                    itemWidth = (this.container.layoutParams.width - SizeUtils.dp2px(44f)) / 3
                    // Both layouts use two rows: the height minus 33dp is split in half.
                    itemHeight = (this.container.layoutParams.height - SizeUtils.dp2px(33f)) / 2
                    recyclerView.addItemDecoration(
                        WiGridSpaceItemDecoration(
                            context, R.dimen.dp_8, R.dimen.dp_11, false
                        )
                    )
                }
            }
            129->{
                binding?.run {
                    this.container.layoutParams.width = WidgetConfig.WidgetSizes.constants.width295Alt
                    this.container.layoutParams.height = WidgetConfig.WidgetSizes.constants.height138Alt
                    recyclerView.layoutManager = GridLayoutManager(context, 2)
                    // With only two columns, 33dp is taken off the width instead of 44dp before
                    // dividing.
                    itemWidth = (this.container.layoutParams.width - SizeUtils.dp2px(33f)) / 2
                    itemHeight = (this.container.layoutParams.height - SizeUtils.dp2px(33f)) / 2
                    recyclerView.addItemDecoration(
                        WiGridSpaceItemDecoration(
                            context, R.dimen.dp_8, R.dimen.dp_11, false
                        )
                    )
                }
            }
        }
        // The adapter is built after the size branch so it receives the computed item size. For
        // any other dimension type, itemWidth and itemHeight stay 0 and recyclerView gets no layout
        // manager here.
        quickStartAdapter = WiItemQuickStartAdapter(itemWidth,itemHeight,getWidgetType(),com.talnovex.androidacts.implement_module_widget.R.layout.wi_item_item_quick_start)
        binding?.recyclerView?.adapter = quickStartAdapter
        // Taps are forwarded to onItemClick, which moves the single selection.
        quickStartAdapter?.setOnItemClickListener {
            adapter, view, position ->
            onItemClick(adapter,view, position)
        }
    }

    fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Resets every tile to "0" first, so that after the tap only the tapped item carries "1".
        clearSelection()
        selectedPosition = position
        val item = adapter.getItem(position)
        if(item is WiAppItemInfo){
            item.selected = "1"
            val appInfoListener = getAppInfoListener()
            appInfoListener?.onAppItemChanged(position, item)
            // A full refresh is used because the previously selected tile changed too, not only
            // the tapped one.
            adapter.notifyDataSetChanged()
        }
    }

    fun clearSelection(){
        // Every element is cast to WiAppItemInfo; null or empty adapter data returns without
        // changes.
        val data = quickStartAdapter?.data
        if(data.isNullOrEmpty()) return
        for(i in data.indices){
            (data[i] as WiAppItemInfo).selected = "0"
        }
    }

    /**
     * Calls the listener for every checked app in order, so selectedPosition ends on the last
     * checked index. If nothing is checked, selectedPosition is left unchanged. The selected flags
     * on the items are not touched here.
     */
    fun selectCheckedItems() {
        val appList = editInfo?.appList
        if (appList.isNullOrEmpty()) return
        for (i in appList.indices) {
            if (appList[i].isChecked.not()) continue
            selectedPosition = i
            val item = appList[i]
            val appInfoListener = getAppInfoListener()
            appInfoListener?.onAppItemChanged(i, item)
        }
    }

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        editInfo = info
        binding?.run {
            // The adapter list and font are replaced only for a non-empty list, so an empty
            // appList leaves the previous tiles shown.
            if (info.appList.isNullOrEmpty().not()) {
                quickStartAdapter?.setList(info.appList)
                quickStartAdapter?.fontName = info.titleFont
            }
            // Runs after setList so that the listener and selectedPosition match the newly bound
            // info.
            selectCheckedItems()
            widgetItemBinder().bindItemByType(getWidgetType(),info,this)
        }
    }

    override fun bindAppList(info: WiEditUpInfo?) {
        info?:return
        // Makes the grid visible before the binder fills in the apps.
        binding?.recyclerView?.setVisibleOrGone(true)
        widgetItemBinder().bindApps(getWidgetType(),info,binding)
    }

    override fun bindLogo(info: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(getWidgetType(),info,
            binding?.ivBg,
        )
    }
    override fun bindCover(info: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(getWidgetType(),info,
            binding?.ivBg,
        )
    }
    override fun bindLabelAndBadge(info: WiEditUpInfo?) {
        // Passes the border view as well as the background, unlike the single-image bind methods.
        widgetItemBinder().bindSwitchIcons(getWidgetType(),info,
            binding?.ivBg,
            binding?.bgborderView
        )
    }

    override fun bindIcon(info: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(getWidgetType(),info,
            binding?.ivBg,
        )
    }

    /**
     * Makes the same bindPreview call as bindIcon.
     */
    override fun bindBadge(info: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(getWidgetType(),info,
            binding?.ivBg,
        )
    }

    override fun bindIconAndLabel(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(getWidgetType(),info,
            binding?.ivBg,
            binding?.bgborderView
        )
    }

    override fun bindStatusIcon(info: WiEditUpInfo?) {
        widgetItemBinder().bindAction(getWidgetType(),info,
            binding?.ivBg,
        )
    }

    override fun bindIconAndStatus(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(getWidgetType(),info,
            binding?.ivBg,
            binding?.bgborderView
        )
    }

    override fun onEmptyInfo(info: WiEditUpInfo?) {

    }

    override fun updateAppInfo(info: WiEditUpInfo?) {
        // Copies info.appName into both title and appName of the selected tile, together with its
        // package and URL.
        val currentItem: WiAppItemInfo?= quickStartAdapter?.getItem(selectedPosition)
        currentItem?.run {
            this.title = info?.appName
            this.appName = info?.appName
            this.packageName = info?.packageName
            this.openUrl = info?.openUrl
        }
        // Passes the adapter its own data again, which refreshes the displayed tiles after the
        // in-place edits.
        quickStartAdapter?.setList(quickStartAdapter?.data)
    }

    override fun updateTitle(info: WiEditUpInfo?) {
        val currentItem: WiAppItemInfo?= quickStartAdapter?.getItem(selectedPosition)
        currentItem?.title = info?.title
        quickStartAdapter?.setList(quickStartAdapter?.data)
    }

    override fun updatePowerStatus(info: WiEditUpInfo?) {
        val currentItem:WiAppItemInfo?= quickStartAdapter?.getItem(selectedPosition)
        // Requires info and its powerStatus to be non-null; the !! throws a NullPointerException
        // otherwise.
        currentItem?.powerStatus = info?.powerStatus!!
        quickStartAdapter?.setList(quickStartAdapter?.data)

    }

    /**
     * Unlike the other update methods, this one applies the colour to every tile, not just the
     * selected one.
     */
    override fun updateTitleColor(info: WiEditUpInfo?) {
        val data = quickStartAdapter?.data
        if(data.isNullOrEmpty()) return
        for(i in data.indices){
            (data[i] as WiAppItemInfo).titleColor = info?.titleColor
        }
        quickStartAdapter?.notifyDataSetChanged()
    }

    override fun setTitleFont(info: WiEditUpInfo?) {
        // Only the adapter's fontName is set here; this method triggers no list refresh.
        quickStartAdapter?.fontName = info?.titleFont
    }

}
