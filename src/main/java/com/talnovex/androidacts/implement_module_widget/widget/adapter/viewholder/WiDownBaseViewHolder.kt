/*
 * Base holder for editable list rows. It keeps the fragment manager, activity, extra data, change
 * listener and row position that the setters hand in, and it sends binding on to subclasses once a
 * WiTypeInfo is set. updateTypeInfo stores the type and calls onTypeInfoBound. After that, bind
 * passes WiEditDataListInfo rows to bindEditData, and clicks go to onItemClicked with the same
 * type.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.editwidget.AppInfoListener
import app.editwidget.OnValueChangeListener
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import toast.ToastUtils2
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

abstract class WiDownBaseViewHolder<T> (view: View, context: Context): WiBaseViewHolder<T>(view, context) {

    var typeInfo: WiTypeInfo? = null
    open var itemHelper: OnValueChangeListener? = null
    open var fragmentManager: FragmentManager? = null
    var activity: FragmentActivity? = null

    open var extraData: AppInfoListener? = null

    /**
     * Stays -1 until updatePosition is given the row's position.
     */
    var itemPosition = -1

    fun updatePosition(pos: Int) {
        itemPosition = pos
    }

    override fun isSelectable(): Boolean {
        return true
    }

    fun applyFragmentManager(fm: FragmentManager?) {
        fragmentManager = fm
    }

    fun applyExtraData(extraData: AppInfoListener?) {
        this.extraData = extraData
    }

    fun storeItemHelper(help: OnValueChangeListener?) {
        itemHelper = help
    }

    /**
     * typeInfo is read with !!, so updateTypeInfo must run before any click reaches this holder.
     */
    override fun onClick(v: View) = onItemClicked(v, typeInfo!!)

    abstract fun onItemClicked(v: View, info: WiTypeInfo)

    abstract fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo)

    fun updateTypeInfo(info: WiTypeInfo) {
        this.typeInfo = info
        onTypeInfoBound(info)
    }

    abstract fun onTypeInfoBound(info: WiTypeInfo)

    fun attachActivity(act: FragmentActivity?) {
        activity = act
    }

    /**
     * Data of any other type is ignored, and an edit row that arrives before updateTypeInfo shows
     * a toast and is not bound.
     */
    override fun bind(data: T?) {
        if (data is WiEditDataListInfo) {
            val info = typeInfo
            if (info == null) {
                ToastUtils2.show("code type is error")
                return
            }
            bindEditData(data, info)
        }
    }

    override fun bindPayloads(data: T?, payloads: List<Any>) {
        val isDataInfo = data is WiEditDataListInfo
    }

}
