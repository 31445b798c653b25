/*
 * Provides the base holder that WiBaseMultiAdapter creates reflectively, so subclasses need a
 * (View, Context) constructor plus bind and bindPayloads, and the optional hooks default to inert
 * values.
 */
package com.talnovex.androidacts.implement_module_widget.base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class WiBaseViewHolder<T>(var view: View, var context: Context) : BaseViewHolder(view),
    View.OnClickListener {
    val layoutManager: RecyclerView.LayoutManager?
        get() = null
    var adapter: WiBaseMultiAdapter<*>? = null
    val isPinned: Boolean
        get() = false
    /**
     * Returning true is what puts a holder in the adapter's list that setAllItemListeners
     * notifies.
     */
    open fun isLoadingEnabled(): Boolean = false
    abstract fun bind(data: T?)
    open fun setItemListener(event: LifecycleEvent?) {}
    open fun attachAdapter(adapter: WiBaseMultiAdapter<*>?) {
        this.adapter = adapter
    }

    override fun onClick(v: View) {}
    open fun isSelectable(): Boolean = false

    abstract fun bindPayloads(t: T?, payloads: List<Any>)
    /**
     * Events delivered to holders through setItemListener.
     */
    enum class LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_SUPPORT_VISIBLE, ON_SUPPORT_INVISIBLE, ON_ANY
    }
}
