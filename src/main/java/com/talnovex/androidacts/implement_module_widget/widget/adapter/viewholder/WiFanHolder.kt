/*
 * Shows a fan tile in the widget editor. setupLayout finds the view binding, sizes the container
 * for the widget type and makes the background image clickable. Each onBind hook passes the
 * current widget type, the info and one or two views from the binding to the shared item binder,
 * which decides what to draw. A tap on the background flips a local on/off flag that swaps the
 * cover image and starts or stops the icon's animation. The attach, detach and release hooks do
 * nothing.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import app.ui.extensions.setVisibleOrGone
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFanTabBinding
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import widget.config.WidgetConfig as WidgetDimens

class WiFanHolder (view: View, context: Context): WiUpBaseHolder<WiEditUpInfo>(view, context),
    View.OnClickListener  {

    /**
     * Null until setupLayout finds it, and until then the bind hooks pass null views to the
     * binder.
     */
    private var binding: WiItemFanTabBinding? = null

    override fun onDetach(info: WiEditUpInfo?) {
    }

    override fun onAttach(info: WiEditUpInfo?) {
    }

    override fun onRelease(info: WiEditUpInfo?) {
    }

    override fun setupLayout() {
        binding = ViewBindingHelper.findBinding(itemView, WiItemFanTabBinding::class.java)
        binding?.apply {
            // view types 106 and 107 use different cover sizes
            when(getWidgetType()){
                106 -> {
                    container.layoutParams.width = WidgetDimens.height325
                    container.layoutParams.height = WidgetDimens.height191
                }
                107 -> {
                    container.layoutParams.width = WidgetDimens.width325Alt
                    container.layoutParams.height = WidgetDimens.height200
                }
                else -> {

                }
            }
            ivBg.setOnClickListener( this@WiFanHolder)
        }
    }

    /**
     * Null info leaves the views unchanged. Otherwise the icon, its background and the description
     * are made visible before the binder fills the content.
     */
    override fun onBindContent(info: WiEditUpInfo?) {
        if (info == null){
            return
        }
        binding?.let {
            setVisibleOrGone(it.icImg, true)
            setVisibleOrGone(it.icBg, true)
            setVisibleOrGone(it.tvDesc, true)
        }
        widgetItemBinder().bindContent(getWidgetType(), info, binding)
    }

    override fun onBindBackground(info: WiEditUpInfo?) {
        widgetItemBinder().bindAction(getWidgetType(),info,binding?.ivBg)
    }

    override fun onBindCover(info: WiEditUpInfo?) {
        widgetItemBinder().bindPreview(getWidgetType(), info, binding?.ivBg)
    }

    override fun onBindCoverAndTitle(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoIcons(getWidgetType(), info, binding?.ivBg, binding?.bgborderView)
    }

    override fun onBindCoverAndDesc(info: WiEditUpInfo?) {
        widgetItemBinder().bindTwoImages(getWidgetType(), info, binding?.ivBg, binding?.bgborderView)
    }

    override fun onBindDesc(info: WiEditUpInfo?) {
        widgetItemBinder().bindStatusIcon(getWidgetType(), info, binding?.ivBg)
    }

    override fun onBindTitle(info: WiEditUpInfo?) {
        widgetItemBinder().bindBadgeIcon(getWidgetType(), info, binding?.ivBg)
    }

    override fun onBindTitleAndDesc(info: WiEditUpInfo?) {
        widgetItemBinder().bindSwitchIcons(getWidgetType(), info, binding?.ivBg, binding?.bgborderView)
    }

    override fun onBindExtra(info: WiEditUpInfo?) {
        if (info == null) {
            return
        }
        // bindItemByType gets the whole binding rather than single views, and it is called only
        // when the binding exists.
        binding?.let {
            widgetItemBinder().bindItemByType(getWidgetType(), info, it)
        }
    }

    /**
     * The toggle state lives in the holder, not in the bound info, and starts off.
     */
    private var isOn: Boolean = false

    override fun onClick(v: View) {
        // The base click handling runs first, and only taps on ivBg change the toggle. For
        // example, on the first tap isOn becomes true, the on cover is set and icImg starts
        // wi_fan_animation. The second tap sets the off cover and clears the animation.
        super.onClick(v)
        if (v == binding?.ivBg){
            isOn = !isOn
            val animation = AnimationUtils.loadAnimation(context, R.anim.wi_fan_animation)
            if (isOn) {
                binding?.icBg?.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_fan_cover_on))
                binding?.icImg?.startAnimation(animation)
            }else {
                binding?.icBg?.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_fan_cover_off))
                binding?.icImg?.clearAnimation()
            }
        }
    }

}
