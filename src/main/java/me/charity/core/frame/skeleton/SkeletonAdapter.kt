/*
 * Supplies empty rows for a RecyclerView. Each row's view type is its layout id, which
 * onCreateViewHolder inflates directly, and nothing is bound. The setters call no notify method,
 * so values should be set before the adapter is attached.
 */
package me.charity.core.frame.skeleton

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * The placeholder rows shown while a list loads: [setItemCount] rows of one layout, or, when
 * [setLayoutResIds] gives several, those layouts in turn.
 */
class SkeletonAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemCount = 0
    @LayoutRes
    private var layoutResId = 0
    private var layoutResIds: IntArray? = null

    fun setItemCount(itemCount: Int) {
        this.itemCount = itemCount
    }

    fun setLayoutResId(@LayoutRes layoutResId: Int) {
        this.layoutResId = layoutResId
    }

    fun setLayoutResIds(layoutResIds: IntArray?) {
        this.layoutResIds = layoutResIds
    }

    override fun getItemViewType(position: Int): Int {
        val ids = layoutResIds
        // With ids [A, B], positions 0, 1, 2, 3 get A, B, A, B. An empty or null array falls back
        // to the single layout.
        return if (ids != null && ids.isNotEmpty()) ids[position % ids.size] else layoutResId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

    override fun getItemCount() = itemCount
}
