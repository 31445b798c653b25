/*
 * Binds the rows of a floating battery-charge window. Type 0 rows show the battery level and,
 * except for items whose fromType is "Lock", wire up the voice, setting, animation and replace
 * controls; type 1 rows are only inflated from their layout. A full bind reads the level from
 * BatteryMonitor, while a bind with the "updateBattery" payload refreshes just the progress bar
 * and percent text of a type 0 row. Control changes are written to the item and to AppSettings,
 * and the voice toggle is also reported through mVoiceSwitchListener.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiFloatChargeInfo
import app.ui.extensions.setVisibleOrGone
import app.date.AppSettings
import app.battery.BatteryMonitor
import permission.FloatWindowHelper
import binding.ViewBindingHelper
import router.FragmentRegistry
import com.alibaba.android.arouter.core.LogisticsCenter
import javax.inject.Inject

class WiFloatChargeAdapter @Inject constructor() :
        BaseMultiItemQuickAdapter<WiFloatChargeInfo, BaseViewHolder>() {

    /**
     * Set by the owner to hear about voice toggles; if it stays null, toggles are still saved but
     * not reported.
     */
    var mVoiceSwitchListener: VoiceSwitchListener? = null

    interface VoiceSwitchListener {
        fun onVoiceChanged(hasVoice: Boolean)
    }

    init {
        // The first argument is the item's itemType, and only type 0 is bound in either convert
        // method.
        addItemType(0, R.layout.wi_float_charge_view)
        addItemType(1, R.layout.wi_float_charge_view_transtract)
    }

    override fun convert(holder: BaseViewHolder, item: WiFloatChargeInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // This is a partial refresh: only the text and progress bar change, so the controls keep
        // whatever the last full bind set, and type 1 rows ignore the payload.
        if ("updateBattery" == payloads[0] && holder.itemViewType == 0) {
            ViewBindingHelper.bind(
                holder.itemView,
                WiFloatChargeViewBinding::class.java
            ).apply {
                val level: Float = BatteryMonitor.getBatteryLevel(context)
                // The level is truncated, not rounded, so 87.6 gives progress 87 and the text
                // "87%".
                progressBar.progress = level.toInt()
                tvPercent.text =
                    "${level.toInt()}%";
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: WiFloatChargeInfo) {
        if (holder.itemViewType == 0) {
            ViewBindingHelper.bind(
                holder.itemView,
                WiFloatChargeViewBinding::class.java
            ).apply {
                val level: Float = BatteryMonitor.getBatteryLevel(context)
                progressBar.progress = level.toInt()
                tvPercent.text =
                    "${level.toInt()}%";
                // In lock screen mode the controls get no listeners
                if ("Lock" == item.fromType) {
                    ivSoundSwitch.setVisibleOrGone(true)
                    ivSetting.setVisibleOrGone(true)
                    tvReplace.setVisibleOrGone(true)
                    return@apply
                } else {
                    ivSoundSwitch.setVisibleOrGone(false)
                    ivSetting.setVisibleOrGone(false)
                    tvReplace.setVisibleOrGone(false)
                }
                // The item's saved voice state is shown before the listener is attached, so a
                // recycled view does not keep the previous item's state.
                ivSoundSwitch.isSelected = item.hasVoice
                ivSoundSwitch.setOnClickListener {
                    // Here it is ivSoundSwitch itself, so this flips its selection; the new state
                    // then goes to the item, the global setting and the listener, in that order.
                    ivSoundSwitch.isSelected = !it.isSelected
                    item.hasVoice = it.isSelected
                    AppSettings.IS_CHARGE_VOICE = it.isSelected
                    mVoiceSwitchListener?.onVoiceChanged(it.isSelected)
                }
                ivSetting.setOnClickListener {
                    setting.setVisibleOrGone(setting.visibility == View.VISIBLE)
                }
                settingLayout.setOnClickListener {
                    if (setting.visibility == View.VISIBLE) {
                        setting.setVisibleOrGone(true)
                    }
                }
                // The animation switch follows the global setting rather than any field of the
                // item.
                chargeSwitch.isChecked = AppSettings.IS_CHARGE_ANIM
                chargeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    chargeSwitch.isChecked = isChecked
                    AppSettings.IS_CHARGE_ANIM = isChecked
                }
                tvReplace.setOnClickListener {
                    FragmentRegistry.getInstance().build("/widget/activity/WiChargeActivity").run {
                        // Resolves the route so that the destination class is known
                        LogisticsCenter.completion(this)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not
                        // an Activity; the float window is hidden only after the launch call
                        // returns.
                        this@WiFloatChargeAdapter.context.startActivity(
                            Intent(
                                this@WiFloatChargeAdapter.context,
                                destination
                            ).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
                        FloatWindowHelper.hideFloatWindow()
                    }
                }
            }
        }
    }
}
