/*
 * Builds the list of editor rows. Each numeric item type is mapped to a holder class and layout,
 * and every new holder is given the context the host has set on the adapter. The host fills
 * listener, typeName, fragmentManager and moduleCode, and calls setOnValueChangeListener and
 * bindActivity. These values are copied into a holder only when it is created, so they must be set
 * before the list builds its rows. getDefItemViewType records which position is being typed, and
 * onCreateDefViewHolder reads that position's childCode. This works because a type lookup for a
 * position comes just before a holder is created for it.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiAdViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiBgViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiBorderViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiColorViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiCurrentAppIconViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDownBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiFontViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiImgViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputMattersViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputNoteViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLoopViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiMusicViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiOnLineViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiOptionViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiSizeViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiStyleViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiTemplateViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiTimeRepeatViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiUploadViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkerDayViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import app.editwidget.AppInfoListener
import app.editwidget.OnValueChangeListener

class WiEditDownAdapter(data: MutableList<WiEditDataListInfo>?) :
    WiBaseMultiAdapter<WiEditDataListInfo>(data) {
    /**
     * Handed to each new holder through applyExtraData.
     */
    var listener: AppInfoListener? = null
    private var activity: FragmentActivity? = null
    /**
     * Along with moduleCode, this goes into the WiTypeInfo that every new holder receives.
     */
    var typeName: String? = null
    /**
     * Handed to each new holder through applyFragmentManager; it is null if the host never sets
     * it.
     */
    var fragmentManager: FragmentManager? = null
    var moduleCode: String? = null
    private var callback: OnValueChangeListener? = null
    /**
     * Starts at -1, which is not a valid index into data. It holds a real position only after
     * getDefItemViewType has run at least once.
     */
    private var currentPosition = -1

    /**
     * Each call pairs a type number with the holder class and layout used for rows of that type.
     * onCreateDefViewHolder casts every holder to WiDownBaseViewHolder, so each class registered
     * here must extend it.
     */
    init {
        addItemType(
            17,
            WiInputViewHolder::class.java,
            R.layout.wi_item_edit_input
        )
        addItemType(
            11,
            WiStyleViewHolder::class.java,
            R.layout.wi_item_edit_style
        )
        addItemType(
            12,
            WiMusicViewHolder::class.java,
            R.layout.wi_item_edit_music
        )
        addItemType(
            13,
            WiFontViewHolder::class.java,
            R.layout.wi_item_edit_font
        )
        addItemType(
            14,
            WiColorViewHolder::class.java,
            R.layout.wi_item_edit_color
        )
        addItemType(
            15,
            WiBgViewHolder::class.java,
            R.layout.wi_item_edit_bg
        )
        addItemType(
            16,
            WiBorderViewHolder::class.java,
            R.layout.wi_item_edit_border
        )
        addItemType(
            21,
            WiOptionViewHolder::class.java,
            R.layout.wi_item_edit_option
        )
        addItemType(
            27,
            WiImgViewHolder::class.java,
            R.layout.wi_item_edit_img
        )
        addItemType(
            28,
            WiLoopViewHolder::class.java,
            R.layout.wi_item_edit_loop
        )
        addItemType(
            31,
            WiWorkerDayViewHolder::class.java,
            R.layout.wi_item_edit_worker_day
        )
        addItemType(
            32,
            WiOnLineViewHolder::class.java,
            R.layout.wi_item_edit_online_offline
        )
        addItemType(
            36,
            WiInputMattersViewHolder::class.java,
            R.layout.wi_item_edit_input_matters
        )
        addItemType(
            37,
            WiTimeRepeatViewHolder::class.java,
            R.layout.wi_item_edit_time_repeat
        )
        addItemType(
            51,
            WiCurrentAppIconViewHolder::class.java,
            R.layout.wi_item_edit_current_app_icon
        )
        addItemType(
            70,
            WiInputNoteViewHolder::class.java,
            R.layout.wi_item_edit_input_note
        )
        addItemType(
            19,
            WiSizeViewHolder::class.java,
            R.layout.wi_item_edit_size
        )
        addItemType(
            62,
            WiUploadViewHolder::class.java,
            R.layout.wi_item_edit_upload
        )
        addItemType(
            80,
            WiTemplateViewHolder::class.java,
            R.layout.wi_item_edit_template_img
        )
        // The banner row is registered the same way as the editor rows, so it also passes the cast
        // and receives the same callback, listener and type info.
        addItemType(
            100001,
            WiAdViewHolder::class.java,
            R.layout.wi_item_edit_banner_ad
        )
    }

    /**
     * Stored, not pushed out: only holders created after this call get it as itemHelper.
     */
    fun setOnValueChangeListener(mCallback: OnValueChangeListener) {
        callback = mCallback
    }

    /**
     * The activity is kept nullable. Holders created before this call receive null through
     * attachActivity.
     */
    fun bindActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    /**
     * The base class inflates the registered layout and holder for viewType. The holder is then
     * filled with the adapter's current state, in order: value callback, app-info listener,
     * fragment manager, activity, the type number, and finally WiTypeInfo.
     */
    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WiBaseViewHolder<*> {
        val holder = super.onCreateDefViewHolder(parent, viewType) as WiDownBaseViewHolder<*>
        holder.itemHelper = callback
        holder.applyExtraData(listener)
        holder.applyFragmentManager(fragmentManager)
        holder.attachActivity(activity)
        // The value passed is the view type number, for example 14 for a color row, not an adapter
        // position.
        holder.updatePosition(viewType)
        // childCode is read from the item at currentPosition when the holder is created. Holders
        // are reused only for rows of the same type. For example, if rows 2 and 5 are both type 14
        // and the holder was created for row 2, it keeps row 2's childCode when it later shows row
        // 5.
        holder.updateTypeInfo(
            WiTypeInfo(
                moduleCode, typeName, viewType, data[currentPosition].childCode
            )
        )
        return holder
    }

    /**
     * This runs on every type lookup, including lookups not followed by holder creation, so
     * currentPosition always holds the most recent position asked about.
     */
    override fun getDefItemViewType(position: Int): Int {
        // Remembered so the holder created for this type can read the item's child code
        currentPosition = position
        return super.getDefItemViewType(position)
    }
}
