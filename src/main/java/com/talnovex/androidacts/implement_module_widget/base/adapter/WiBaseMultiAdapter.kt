/*
 * Builds a multi-type adapter on BaseMultiItemQuickAdapter in which each view type maps to a
 * holder class and layout registered through addItemType. When a holder is created, its class is
 * instantiated reflectively with the inflated layout and recorded per type. If the holder enables
 * loading, it is also kept in a list that setAllItemListeners later notifies. During binding, each
 * holder receives the adapter and the item's getItemData() value, either in full or with payloads.
 */
package com.talnovex.androidacts.implement_module_widget.base.adapter

import android.content.Context
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import entity.ItemInfo
import java.lang.reflect.InvocationTargetException

abstract class WiBaseMultiAdapter<T : ItemInfo>(data: MutableList<T>? = null) :
    BaseMultiItemQuickAdapter<T, BaseViewHolder>(data) {

    /**
     * Keyed by view type, and addItemType fills this together with viewHolderLayouts, so a type
     * must be registered before a holder of that type is created.
     */
    private val viewHolderTypes = SparseArray<Class<out WiBaseViewHolder<*>>>()
    private val viewHolderLayouts = SparseIntArray()
    private val viewHolders = mutableListOf<WiBaseViewHolder<*>>()
    /**
     * Holds only the most recently created holder for each view type, because later creations
     * overwrite the entry.
     */
    val viewHolderMap = HashMap<Int, WiBaseViewHolder<*>>()

    // Instantiates the registered holder class reflectively via its (View, Context) constructor.
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        val cls = viewHolderTypes[viewType]
        val layout = viewHolderLayouts[viewType]
        var holder: WiBaseViewHolder<*>? = null
        try {
            val constructor = cls.getConstructor(View::class.java, Context::class.java)
            holder = constructor.newInstance(LayoutInflater.from(context).inflate(layout, parent, false), context)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InstantiationException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // If a reflective exception was caught, holder is null here and the assertion below throws
        // NullPointerException.
        if (holder != null) viewHolderMap[viewType] = holder
        if (holder?.isLoadingEnabled() == true)
            viewHolders.add(holder)
        return holder!!
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        if (holder is WiBaseViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = holder as WiBaseViewHolder<Any?>
            viewHolder.attachAdapter(this)
            viewHolder.bind(item.getItemData())
        }
    }

    fun addItemType(viewType: Int, cls: Class<out WiBaseViewHolder<*>>, layoutId: Int) {
        viewHolderTypes.put(viewType, cls)
        viewHolderLayouts.put(viewType, layoutId)
    }

    override fun convert(holder: BaseViewHolder, item: T, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (holder is WiBaseViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            (holder as WiBaseViewHolder<Any?>).bindPayloads(item.getItemData(), payloads = payloads)
        }
    }

    fun setAllItemListeners(event: WiBaseViewHolder.LifecycleEvent?) {
        val size = viewHolders.size
        for (i in 0 until size) {
            val holder = viewHolders[i]
            // A null event reaches no holder, so the loop then does nothing.
            if (event != null) {
                holder.setItemListener(event)
            }
        }
    }
}
