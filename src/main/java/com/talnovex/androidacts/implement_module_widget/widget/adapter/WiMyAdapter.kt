/*
 * Drives a multi-type list of WiMyListInfo rows by mapping five view type codes to three holder
 * classes and layouts. When a holder is created, it is cast to WiMyBaseHolder, given the
 * EditHolderFactory stored by setCallback and its view type, and then has initBinding called. When
 * any holder leaves the window, the shared DateTimer instance is stopped.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.view.ViewGroup
import date.DateTimer
import app.editwidget.EditHolderFactory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMyBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMyEmptyHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMyHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMyLikeHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo

/**
 * @description 我的
 */
class WiMyAdapter(data: MutableList<WiMyListInfo>?) :
    WiBaseMultiAdapter<WiMyListInfo>(data) {

    /**
     * Codes 0 to 2 share WiMyHolder and the same layout, so the holder can tell them apart only
     * through sizeType, which receives this code.
     */
    companion object {
        private const val TYPE_EMPTY_FLAG = 0
        private const val TYPE_ONE_LEVEL = 1
        private const val TYPE_TWO_LEVEL = 2
        private const val TYPE_TWO_LIKE = 3
        private const val TYPE_EMPTY_FLAG_SHELL = 4 //我的组件暂无内容
    }

    /**
     * This field is read only when a holder is created, so holders built before setCallback is
     * called receive null.
     */
    private var callback: EditHolderFactory? = null
    fun setCallback(mCallback: EditHolderFactory) {
        callback = mCallback
    }
    init {
        addItemType(TYPE_EMPTY_FLAG, WiMyHolder::class.java, R.layout.wi_item_my_widget)
        addItemType(TYPE_ONE_LEVEL, WiMyHolder::class.java, R.layout.wi_item_my_widget)
        addItemType(TYPE_TWO_LEVEL, WiMyHolder::class.java, R.layout.wi_item_my_widget)
        addItemType(TYPE_TWO_LIKE, WiMyLikeHolder::class.java, R.layout.wi_item_my_widget_like)
        addItemType(TYPE_EMPTY_FLAG_SHELL, WiMyEmptyHolder::class.java, R.layout.wi_item_my_widget_empty)
    }

    /**
     * This stops the single DateTimer instance whenever a row of any type is detached.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        DateTimer.instance.stop()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // The cast requires every registered holder class to extend WiMyBaseHolder, or it throws
        // ClassCastException. The factory and sizeType are both set before initBinding runs.
        val holder: WiMyBaseHolder<*> = super.onCreateDefViewHolder(parent, viewType) as WiMyBaseHolder<*>
        holder.attachHolderFactory(callback)
        holder.sizeType = viewType
        holder.initBinding()
        return holder
    }
}
