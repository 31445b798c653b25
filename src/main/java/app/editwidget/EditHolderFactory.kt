/*
 * Contract for building an edit-layer view holder from a WiEditUpInfo inside a WiScaleLayout at a
 * scale factor. It also reports status changes, removals, edits and list selections by adapter
 * position.
 */
package app.editwidget

import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUpBaseHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.WiScaleLayout

/**
 * 创建编辑组件 ViewHolder 的接口。
 */
interface EditHolderFactory {
    /**
     * The result is nullable, so callers must handle a factory that builds no holder.
     */
    fun createHolder(
        rootView: WiScaleLayout?,
        editUpInfo: WiEditUpInfo?,
        scaleValue: Float
    ): WiUpBaseHolder<*>?

    fun onStatusChanged(position: Int, status: Int, info: WiEditUpInfo?)

    fun onRemove(position: Int, info: WiEditUpInfo?)

    fun onListItemSelected(industryInfo: WiMyListInfo)
    fun onEdit( position: Int, info: WiEditUpInfo?)
}
