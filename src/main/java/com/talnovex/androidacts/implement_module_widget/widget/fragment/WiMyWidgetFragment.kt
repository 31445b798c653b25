/*
 * Shows the widgets of one size, given by typeSize, in a RecyclerView and lets them enter or leave
 * delete mode. When the fragment becomes visible, it asks mPresenter to load that size's widgets.
 * The result comes back through showInfoList, which gives the same list to the WidgetListEditor
 * and the adapter. An event with code 1002 swaps in an edited item, matched by timestamp. initView
 * must run before showInfoList, because adapter is dereferenced with !!.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentMyWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiMyWidgetActivity
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiMyAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import app.editwidget.WidgetListEditor
import app.widget.edit.WidgetManagePresenter
import contract.WidgetManageContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.bean.EventBusMessageEvent

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiMyWidgetFragment")
class WiMyWidgetFragment(
    var typeSize: Int? = 0
) :
    Hilt_WiMyWidgetFragment<WiFragmentMyWidgetBinding, WidgetManageContract.View?, WidgetManagePresenter>(),
    WidgetManageContract.View {
    private var adapter: WiMyAdapter? = null
    private var presenter: WidgetListEditor? = null

    private var deleteMode = false


    // 定义数据
    private var infoList: MutableList<WiMyListInfo> = ArrayList()

    /**
     * Reloads the data on each visibility change. The editor is attached only if initView has
     * already created it; otherwise the safe call skips the attach.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        requestData()
        // 初始化 WidgetManagePresenter
        presenter?.attachPresenter(mPresenter)
    }

    override fun initView() {
        super.initView()

        // 初始化 WidgetListEditor
        presenter = WidgetListEditor(requireContext(), activity as WiMyWidgetActivity)
        setupAdapter()
    }

    private fun setupAdapter() {
        // 设置Adapter
        val myWidgetAdapter = WiMyAdapter(null)
        adapter = myWidgetAdapter
        // presenter must already be built, so initView creates it before calling this.
        adapter!!.setCallback(presenter!!)
        mBinding.recyclerView.adapter = myWidgetAdapter
    }

    private fun requestData() {
        // typeSize defaults to 0 but is nullable, so a null here throws.
        mPresenter.loadWidgets(typeSize!!, deleteMode)
    }

    fun setDeleteMode(isDeleteMode: Boolean) {
        deleteMode = isDeleteMode

        // Gets one entry per item, so its size equals infoList.size; for example, 5 items refresh
        // rows 0 to 4.
        val stringList: MutableList<Int?> = java.util.ArrayList()
        for (info in infoList) {
            stringList.addAll(listOf(typeSize))
        }

        // 进入 or 退出 编辑模式
        for (i in infoList.indices) {
            val type = infoList[i].type
            // Only types 0, 1 and 2 have their delete flag toggled.
            if (type == 0 || type == 1 || type == 2
            ) {
                val editUpInfo = infoList[i].editUpInfo
                if (editUpInfo != null) {
                    // The flag is flipped rather than set from isDeleteMode, and null counts as
                    // false, so it becomes true.
                    editUpInfo.isDelete = !(infoList[i].editUpInfo?.isDelete == true)
                }
            }
        }
        if (stringList.isNotEmpty()) {
            adapter?.notifyItemRangeChanged(0, stringList.size, "TYPE_DELETE")
        }
    }

    override fun showInfoList(list: MutableList<WiMyListInfo>) {
        // The old list object is emptied before the field is pointed at the presenter's list.
        infoList.clear()
        infoList = list
        presenter?.bindData(list, adapter!!)

        adapter!!.setList(infoList)
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        when (messageEvent.eventCode) {
            1002 -> {
                val data = messageEvent.data
                if (data is WiEditUpInfo) {
                    // Ignores edits made for other widget sizes.
                    if (typeSize == data.size) {
                        val timeStamp = data.timeStamp
                        var itemIndex = -1
                        var isGoSeF3Feed: WiEditUpInfo? = null
                        // There is no break, so if several items share a timestamp, the last one
                        // wins.
                        for (i in infoList.indices) {
                            if (timeStamp == infoList[i].editUpInfo?.timeStamp) {
                                isGoSeF3Feed =
                                    infoList[i].editUpInfo
                                itemIndex = i
                            }
                        }
                        if (isGoSeF3Feed != null) {
                            // 防止isDeleteMode混乱
                            data.isDelete = isGoSeF3Feed.isDelete
                            infoList[itemIndex].editUpInfo = data

                            adapter?.notifyItemChanged(itemIndex, "TYPE_UPDATE")
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns on delivery to messageEventBusMain.
     */
    override val isEventBusEnabled get() = true
}
