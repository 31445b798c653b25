/*
 * Base for rows of the saved-widget list. It binds only WiMyListInfo data: full binds go to
 * bindListInfo, and partial binds go to delete or update hooks that subclasses may override.
 * Callers also give each row the factory that handles selection, plus its position and size type.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.editwidget.EditHolderFactory
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo

abstract class WiMyBaseHolder<T>(view: View, context: Context) : WiBaseViewHolder<T>(view, context) {

    abstract fun initBinding()

    abstract fun bindListInfo(info: WiMyListInfo?)

    var holderFactory: EditHolderFactory? = null

    /** The row's view type, which for the saved widgets is their size (0, 1, 2). */
    var sizeType: Int = 0

    var itemPosition: Int = 0

    override fun isSelectable(): Boolean = true

    override fun bindPayloads(data: T?, payloads: List<Any>) {
        // Data of any other type is ignored, so the row keeps its current content.
        if(data is WiMyListInfo) {
            handlePayloads(data, payloads)
        }
    }

    override fun bind(data: T?) {
        if(data is WiMyListInfo) {
            bindListInfo(data)
        }
    }

    // Only the first payload decides whether the item was deleted or updated
    fun handlePayloads(info: WiMyListInfo?, payloads: List<Any>) {
        // A first payload that matches neither string does nothing. An empty payload list throws
        // IndexOutOfBoundsException.
        when(payloads[0]) {
            "TYPE_DELETE" -> {
                onInfoDeleted(info)
            }
            "TYPE_UPDATE" -> {
                onInfoUpdated(info)
            }
        }
    }

    fun attachHolderFactory(factory: EditHolderFactory?) {
        holderFactory = factory
    }

    fun updateItemPosition(position: Int) {
        itemPosition = position
    }

    open fun onInfoUpdated(info: WiMyListInfo?) {}
    open fun onInfoDeleted(info: WiMyListInfo?) {}
}
