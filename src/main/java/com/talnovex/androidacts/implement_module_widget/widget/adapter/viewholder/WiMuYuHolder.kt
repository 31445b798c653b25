/*
 * Runs the wooden fish card. A bind stores the info and shows its knock count. Each tap on the
 * fish image increments the count on the stored info, updates the text, plays both animations and
 * passes the info to the shared binder's click handler.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.talnovex.androidacts.implement_module_widget.R
import binding.ViewBindingHelper
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemMuyuTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Wooden fish card (type 100): each tap on the fish knocks once, counts and plays the knock. */
class WiMuYuHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private val binding = ViewBindingHelper.bind(itemView, WiItemMuyuTabBinding::class.java)
    /**
     * Null until the first bind, so taps before a bind are ignored.
     */
    private var info: WiEditUpInfo? = null

    override fun initView() {
        binding.contentImg.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        val current = info ?: return
        // This changes the bound info itself, so the count carries over when the same object is
        // bound again; 4 becomes 5 and shows as 5次.
        current.knockCount += 1
        binding.tvContent.text = "${current.knockCount}次"
        binding.contentImg.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wi_anim_wooden_fish))
        binding.tvTitle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.wi_muyu_title_animation))
        widgetItemBinder().onItemClick(widgetType, current)
    }

    override fun bindData(info: WiEditUpInfo?) {
        info ?: return
        widgetItemBinder().bindItemByType(widgetType, info, binding)
        this.info = info
        binding.tvContent.text = "${info.knockCount}次"
    }
}
