/*
 * Binds one WiMyListInfo row of the user's widgets, sizing the row by sizeType and showing a name,
 * an install or delete control and a nested preview holder. initBinding sets the layout size and
 * aspectRatio, and bindListInfo then passes aspectRatio to holderFactory when it creates upHolder
 * for the bean's editUpInfo. listInfo and upHolder keep the last bound bean so that onInfoUpdated,
 * onInfoDeleted and onClick can act on it. Clicks go to holderFactory along with the adapter
 * position.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View

import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMyWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import app.ui.extensions.setVisibleOrGone
import binding.ViewBindingHelper
import widget.config.WidgetConfig.WidgetSizes

class WiMyHolder(view: View, context: Context) :
    WiMyBaseHolder<WiMyListInfo>(view, context), View.OnClickListener {

    private var binding: WiItemMyWidgetBinding? = null
    private var listInfo: WiMyListInfo? = null
    /**
     * Stays 1f for sizeType values other than 0, 1 or 2, and until initBinding runs.
     */
    private var aspectRatio // 宽高比
            = 1f
    private var upHolder: WiUpBaseHolder<*>? = null

    /**
     * Rebinds the existing preview to the bean's editUpInfo without recreating it. Nothing happens
     * here until bindListInfo has set upHolder.
     */
    override fun onInfoUpdated(bean: WiMyListInfo?) {
        super.onInfoUpdated(bean)
        if (upHolder != null) {
            (upHolder as WiUpBaseHolder<WiEditUpInfo>).bindData(bean?.editUpInfo)
        }
    }

    override fun onInfoDeleted(bean: WiMyListInfo?) {
        super.onInfoDeleted(bean)
        binding?.let {
            // Throws NullPointerException when bean, editUpInfo or isDelete is null. Only one of
            // install and delete is visible (setVisibleOrGone hides on true): delete while isDelete.
            setVisibleOrGone(it.install, bean?.editUpInfo?.isDelete!!)
            setVisibleOrGone(it.delete, !bean?.editUpInfo?.isDelete!!)
        }
    }

    override fun initBinding() {
        // With this flag false, RecyclerView will not reuse this holder for other positions.
        setIsRecyclable(false)
        binding = ViewBindingHelper.bindView(itemView, WiItemMyWidgetBinding::class.java)
        binding?.let {
            // Any sizeType other than 0, 1 or 2 leaves the inflated layout size unchanged.
            when (sizeType) {
                0 -> {
                    it.root.layoutParams?.width = WidgetSizes.constants.height64
                    it.root.layoutParams?.height = WidgetSizes.constants.width64Alt
                }
                1 -> {
                    it.root.layoutParams?.width = WidgetSizes.constants.height295
                    it.root.layoutParams?.height = WidgetSizes.constants.height138

                }
                2 -> {
                    it.root.layoutParams?.width = WidgetSizes.constants.height164
                    it.root.layoutParams?.height = WidgetSizes.constants.height172
                }
                else -> {}
            }
            // Dividing as a Float keeps the fraction, because integer division would turn any
            // ratio below 1 into 0.
            aspectRatio = when (sizeType) {
                0 -> WidgetSizes.constants.height64.toFloat() / WidgetSizes.constants.height325
                1 -> WidgetSizes.constants.height295.toFloat() / WidgetSizes.constants.width295Alt
                2 -> WidgetSizes.constants.height164.toFloat() / WidgetSizes.constants.width325Alt
                else -> 1f
            }
            it.ivEdit.setOnClickListener(this)
            it.delete.setOnClickListener(this)
            it.install.setOnClickListener(this)
            it.root.isEnabled = false
            it.root.setHasClickable(true)
        }
    }

    override fun bindListInfo(bean: WiMyListInfo?) {
        if (bean == null) {
            return
        }
        this.listInfo = bean

        // Every bind creates a new preview holder, which replaces the previous one.
        upHolder = holderFactory?.createHolder(binding?.root, bean.editUpInfo, aspectRatio)
        upHolder?.bindData(bean.editUpInfo)

        binding?.let {
            it.tvName.text = bean.editUpInfo?.componentName
            // Same install/delete rule as onInfoDeleted, with the same NullPointerException when
            // editUpInfo or isDelete is null.
            setVisibleOrGone(it.install, bean.editUpInfo?.isDelete!!)
            setVisibleOrGone(it.delete, !bean.editUpInfo?.isDelete!!)
            // frameLayout is hidden only when fromType equals 4 (setVisibleOrGone hides on true).
            if(bean.fromType != null && 4 == bean.fromType){
                setVisibleOrGone(it.frameLayout, true)
            }else{
                setVisibleOrGone(it.frameLayout, false)
            }

        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Clicks that arrive before the first non-null bindListInfo are ignored.
        if(listInfo == null){
            return
        }
        binding?.let {
            // Any view other than the three given this listener falls to else and does nothing.
            when (v) {
                it.ivEdit -> {
                    holderFactory?.onEdit(
                        bindingAdapterPosition,
                        listInfo?.editUpInfo
                    )
                }
                it.delete -> {
                    holderFactory?.onRemove(
                        bindingAdapterPosition,
                        listInfo?.editUpInfo
                    )
                }
                it.install -> {
                    // Only the install action also reports sizeType.
                    holderFactory?.onStatusChanged(
                        sizeType,
                        bindingAdapterPosition,
                        listInfo?.editUpInfo
                    )
                }
                else -> {}
            }
        }
    }

}
