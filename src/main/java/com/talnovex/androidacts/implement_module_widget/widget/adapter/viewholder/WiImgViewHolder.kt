/*
 * Editor row for a carousel's pictures. A horizontal list shows the chosen media, the add button
 * opens the gallery for as many pictures as still fit under nine, and tapping an item removes it.
 * After every add or removal, reportImages sends the item helper the available paths of all items,
 * dropping any item without one.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.picker.startGalleryFromActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemImgAdapter
import toast.ToastUtils2
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemEditImgBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * Editor row 27: the pictures of a carousel card (up to 9): add from the gallery, delete; each
 * change hands the card the list of paths.
 */
class WiImgViewHolder(view: View, context: Context) :
    WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {

    private var binding: WiItemEditImgBinding? = null

    /**
     * The adapter is created with the holder, so the list survives rebinding; bindEditData never
     * loads pictures from the row data.
     */
    private val imgAdapter = WiItemImgAdapter(R.layout.wi_item_item_img)

    override fun onTypeInfoBound(info: WiTypeInfo) {
        binding = ViewBindingHelper.bind(itemView, WiItemEditImgBinding::class.java)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.recyclerView?.adapter = imgAdapter
        binding?.addImage?.setOnClickListener(this)
        imgAdapter.setCallback(object : WiItemImgAdapter.ItemImgListener {
            override fun onImageClick(item: LocalMedia, position: Int) {}

            override fun onItemClick(item: LocalMedia, position: Int) {
                if (position < 0) return
                imgAdapter.removeAt(position)
                reportImages()
            }
        })
    }

    private fun reportImages() {
        itemHelper?.onImageListChanged(imgAdapter.data.mapNotNull { it.availablePath }.toMutableList())
    }

    override fun bindEditData(dataInfo: WiEditDataListInfo?, info: WiTypeInfo) {
        binding?.tvTitle?.text = dataInfo?.name
    }

    override fun onItemClicked(v: View, info: WiTypeInfo) {
        // Without an AppCompatActivity host, no click is handled, not even the limit message.
        val host = activity as? AppCompatActivity ?: return
        if (v != binding?.addImage) return
        // This is the room left under the cap. With 7 pictures, room is 2, and that number is
        // passed to the gallery; at 9 pictures, the toast shows instead.
        val room = MAX_IMAGES - imgAdapter.data.size
        if (room <= 0) {
            ToastUtils2.show("最多添加" + MAX_IMAGES + "张图片哦")
            return
        }
        startGalleryFromActivity(host, 0, 0, room, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A null or empty result, like a cancel, leaves both the list and the card
                // untouched.
                if (result.isNullOrEmpty()) return
                imgAdapter.addData(result)
                reportImages()
            }

            override fun onCancel() {}
        })
    }

    companion object {
        /**
         * Upper bound on pictures per carousel, used both for the gallery request and for the
         * toast.
         */
        const val MAX_IMAGES = 9
    }
}
