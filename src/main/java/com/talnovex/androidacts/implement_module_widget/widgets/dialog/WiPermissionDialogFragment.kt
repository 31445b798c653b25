/*
 * A caller sets message, then calls setItems to fill the rows and supply the click callback.
 * createContentView shows the message once and attaches the adapter. The adapter exists as soon as
 * the fragment does, so rows can be filled before or after the view is built. Tapping a row only
 * calls back with the view and its position; whether to close the dialog then is up to the caller,
 * and cancel just closes it.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogPermissionBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPermissionListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemInfo
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * 权限弹窗：说明文字和一列权限（图标、名称、“去开启”），点一行回调它的位置。
 */
class WiPermissionDialogFragment : BaseDialogFragment() {

    companion object {
        fun create(): WiPermissionDialogFragment = WiPermissionDialogFragment()
    }

    var message: String? = null
    private val items = mutableListOf<WiItemInfo>()
    private var onCallback: ((view: View, position: Int) -> Unit)? = null

    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                WiItemPermissionListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = WiItemPermissionListBinding.bind(holder.itemView)
            val item = items[position]
            binding.ivIcon.setImageResource(item.icon)
            binding.tvTitle.text = item.title
            // The position is read at tap time, so it follows later changes; for a row that has
            // left the adapter it is RecyclerView.NO_POSITION, which is -1.
            holder.itemView.setOnClickListener { onCallback?.invoke(it, holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * fill writes into the dialog's own list after that list is cleared, so each call replaces the
     * rows rather than adding to them.
     */
    fun setItems(fill: (items: MutableList<WiItemInfo>) -> Unit, onCallback: (view: View, position: Int) -> Unit) {
        items.clear()
        fill(items)
        this.onCallback = onCallback
        adapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Four fifths of the screen width, for example 864 px on a 1080 px wide screen.
        width = ScreenUtils.getScreenWidth() * 4 / 5
        cancelOnTouchOutside = true
        val binding = WiDialogPermissionBinding.inflate(inflater, container, false)
        binding.tvTitle.text = message
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = adapter
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
