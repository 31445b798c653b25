/*
 * Centered XPopup dialog that asks the user to open VIP, with close, VIP-center and watch-ad
 * buttons. Each button calls an optional listener method whose return value decides whether the
 * dialog dismisses; with no listener set, taps do nothing. The watch-ad button's visibility and
 * image depend on a config switch and two properties. Setting either property re-applies them, and
 * onCreate applies them again once the binding exists, so values set before the popup is shown
 * still take effect.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import app.switchconfig.SwitchConfigManager
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.XpopupIaaVipOpenRemindBinding
import com.lxj.xpopup.core.CenterPopupView

class IAAVIPOpenRemindXPopup(context: Context) : CenterPopupView(context) {

    /**
     * Return true to dismiss the dialog after the click, false to keep it open. Every default
     * returns true, so implementers override only the buttons they care about.
     */
    interface OnVIPRemindClickListener {
        fun onBackClick(): Boolean = true
        fun onWatchAdClick(): Boolean = true
        fun onStartVipCenterClick(): Boolean = true
    }

    /**
     * Stays null until onCreate binds the inflated layout; until then updateWatchAdVisibility does
     * nothing.
     */
    var binding: XpopupIaaVipOpenRemindBinding? = null
    var onVIPRemindClickListener: OnVIPRemindClickListener? = null
    /**
     * Setting this before the view exists only stores the value; onCreate applies it later.
     */
    var useOrSaveFree: Boolean = false
        set(value) {
            field = value
            updateWatchAdVisibility()
        }
    var forcedPayment: Boolean = false
        set(value) {
            field = value
            updateWatchAdVisibility()
        }

    override fun getImplLayoutId(): Int {
        return R.layout.xpopup_iaa_vip_open_remind
    }

    override fun onCreate() {
        super.onCreate()
        binding = XpopupIaaVipOpenRemindBinding.bind(popupImplView)
        binding?.apply {
            binding!!.vipBackImage.setImageResource(R.mipmap.ic_iaa_open_vip_back)
            binding!!.startVipCenter.setImageResource(R.mipmap.ic_iaa_start_vip_center)
            // Adds the second line only when isDefaultADShow is on, the same switch that decides
            // whether the ad button appears.
            binding!!.remindContent.text =
                if (SwitchConfigManager.isDefaultADShow)
                    "开通会员解锁全部功能\n并且免除广告"
                else
                    "开通会员解锁全部功能"

            // Applies any useOrSaveFree or forcedPayment values that were set before the layout
            // was bound.
            updateWatchAdVisibility()

            xpopupClose.setOnClickListener {
                onVIPRemindClickListener?.apply {
                    if (onBackClick()) {
                        dismiss()
                    }
                }
            }

            startVipCenter.setOnClickListener {
                onVIPRemindClickListener?.apply {
                    if (onStartVipCenterClick()) {
                        dismiss()
                    }
                }
            }

            startWatchAd.setOnClickListener {
                onVIPRemindClickListener?.apply {
                    if (onWatchAdClick()) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The ad button shows only when isDefaultADShow is on and forcedPayment is off. useOrSaveFree
     * only picks which image it shows.
     */
    fun updateWatchAdVisibility() {
        binding?.apply {
            startWatchAd?.apply {
                // Example: switch on, forcedPayment false, useOrSaveFree true gives a visible
                // button with the "use" image; forcedPayment true hides it whatever the other
                // values are.
                visibility = if (SwitchConfigManager.isDefaultADShow && !forcedPayment) {
                    binding!!.startWatchAd.setImageResource(
                        if (useOrSaveFree) {
                            R.mipmap.ic_iaa_watch_ad_use
                        } else {
                            R.mipmap.ic_iaa_watch_ad_save
                        }
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed popup keeps no reference to the caller.
        onVIPRemindClickListener = null
    }
}
