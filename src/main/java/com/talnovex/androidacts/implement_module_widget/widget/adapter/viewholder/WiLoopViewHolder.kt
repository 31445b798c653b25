/*
 * Edit-list row that shows either a timing option (item type "28_001") or an app choice (item type
 * "28_002"), opens the matching picker on click, and writes the choice back. onTypeInfoBound binds
 * the row views and sets the click listener, and for "28_002" it also fills two app lists.
 * bindEditData stores the WiEditDataListInfo that the picker callbacks later change.
 * onOptionSelected, onAppSelected and setPickedValue update the shown text and that stored data.
 * onOptionSelected and onAppSelected also pass the change to itemHelper, and onAppSelected passes
 * it to extraData as well. If bindEditData has not run yet, the callbacks change only the text.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.date.LauncherAppLoader
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditLoopBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiAppListFragment
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiOptionPickDialog

/**
 * 时效item holder
 */
class WiLoopViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context),
    WiOptionPickDialog.OnOptionSelectedListener, WiAppListFragment.AppSelectListener {

    /**
     * Stays null until onTypeInfoBound binds the row; every later use is null-safe, so updates
     * made before then are dropped.
     */
    private var binding: WiItemEditLoopBinding? = null
    /**
     * Set only by a non-null bindEditData; the callbacks use it to change the selected properties
     * or the default time.
     */
    private var dataInfo: WiEditDataListInfo? = null

    /**
     * app列表
     */
    private var selectedAppList: List<WiAppInfo>? = null


    /**
     * 基础app列表
     */
    private var appList: List<WiAppInfo>? = null

    /**
     * Binds the row, routes clicks on valueView to onItemClicked, and for "28_002" loads the app
     * lists that the picker needs. For "28_001" it does nothing more.
     */
    override fun onTypeInfoBound(info: WiTypeInfo) {
        val itemBinding = ViewBindingHelper.bindView(itemView, WiItemEditLoopBinding::class.java)
        binding = itemBinding
        if (itemBinding != null) {
            itemBinding.valueView.setOnClickListener(this)
            when (info.itemType) {
                "28_001" -> {
                    //定时

                }

                "28_002" -> {
                    //应用
                    itemBinding.valueView.postDelayed({
                        // The zero-delay post runs the loading on a later pass of the view's
                        // message queue. Until that runs, both lists stay null and onItemClicked
                        // queries LauncherAppLoader directly.
                        with(LauncherAppLoader) {
                            selectedAppList = queryLauncherApps(this@WiLoopViewHolder.context)
                            appList = loadShortcutList()
                        }
                    }, 0)

                }
            }
        }
    }

    /**
     * Shows the chosen label, stores it as the default time, and passes loopTime, which may be
     * null, on to itemHelper.
     */
    override fun onOptionSelected(position: Int, str: String, loopTime: Long?) {
        binding?.valueView?.text = str
        dataInfo?.setDefaultTime(str)
        itemHelper?.onLoopTimeChanged(loopTime)
    }

    /**
     * Writes s into each property marked isSelect; if no property is selected, only the shown text
     * changes.
     */
    fun setPickedValue(s: String) {
        binding?.valueView?.text = s
        if (dataInfo?.propertyList?.isNotEmpty() == true) {
            dataInfo!!.propertyList!!.forEach { action ->
                if (action.isSelect) {
                    action.itemValue = s
                }
            }
        }
    }

    /**
     * Shows the app name and stores it in each selected property, in the same way as
     * setPickedValue.
     */
    override fun onAppSelected(info: WiAppInfo, type: Int) {
        binding?.valueView?.text = info.appName
        //定义动作信息那边，设置为当前
        if (dataInfo?.propertyList?.isNotEmpty() == true) {
            dataInfo!!.propertyList!!.forEach { action ->
                if (action.isSelect) {
                    action.itemValue = info.appName
                }
            }
        }
        // Both listeners get the full WiAppInfo, not just the name that is stored in the
        // properties.
        itemHelper?.onAppInfoChanged(info)

        extraData?.onAppInfoChanged(info)
    }


    /**
     * Only clicks on valueView open a picker. fragmentManager!! throws if no manager is set, so
     * this needs an attached fragment manager.
     */
    override fun onItemClicked(v: View, info: WiTypeInfo) {
        when (info.itemType) {
            "28_001" -> {
                if (v == binding?.valueView) {
                    val manager = fragmentManager!!
                    WiOptionPickDialog.newInstance()
                        .apply {
                            setOnOptionSelectedListener(this@WiLoopViewHolder)
                        }.show(manager, "dialog")
                }
            }

            "28_002" -> {
                if (v == binding?.valueView) {
                    val manager = fragmentManager!!
                    WiAppListFragment.newInstance()
                        .apply {
                            // A null or empty cached list falls back to a fresh query, so the
                            // picker gets data even when clicked before the posted loading has
                            // run; each result is copied into a new mutable list.
                            appList = (
                                this@WiLoopViewHolder.selectedAppList?.takeIf { it.isNotEmpty() }
                                    ?: LauncherAppLoader.queryLauncherApps(this@WiLoopViewHolder.context)
                            ).toMutableList()
                            filteredList = (
                                this@WiLoopViewHolder.appList?.takeIf { it.isNotEmpty() }
                                    ?: LauncherAppLoader.loadShortcutList()
                            ).toMutableList()
                            setOnAppSelectListener(this@WiLoopViewHolder)
                        }.show(
                            manager, "dialog"
                        )
                }
            }
        }
    }

    /**
     * A null argument returns early and keeps the dataInfo from any earlier bind.
     */
    override fun bindEditData(editDataListInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        if (editDataListInfo == null) {
            return
        }
        dataInfo = editDataListInfo

        val propertyList = editDataListInfo.propertyList
        binding?.apply {
            titleView.text = editDataListInfo.name
            // For "28_002" with properties [A, B*] where only B is selected, the row shows B's
            // itemValue; with none selected it shows A's.
            when (info.itemType) {
                "28_001" -> {
                    //定时
                    valueView.text = editDataListInfo.defaultTime
                }

                "28_002" -> {
                    //应用
                    if (!propertyList.isNullOrEmpty()) {
                        // Shows the selected property's value, or the first property's if none is selected.
                        valueView.text = (propertyList.firstOrNull { it.isSelect } ?: propertyList[0]).itemValue
                    }
                }
            }
        }

    }

}
