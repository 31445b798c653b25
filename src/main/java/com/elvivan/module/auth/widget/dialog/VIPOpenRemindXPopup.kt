/*
 * A centre popup whose three buttons each call one listener method. The free button's text and
 * visibility are kept in fields, so they can be set before the views exist. Each setter stores its
 * value and calls updateFree, which does nothing until onCreate binds the layout. onCreate then
 * calls updateFree again to apply what was stored.
 */
package com.elvivan.module.auth.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.XpopupVipOpenRemindBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 会员开通提醒弹窗: open VIP, or (when shown) the free option, or close. Each callback returns whether
 * the popup dismisses after the click.
 */
class VIPOpenRemindXPopup(context: Context) : CenterPopupView(context) {

    interface VIPRemindClickListener {
        fun onWatchAdClick(): Boolean
        fun onStartVipCenterClick(): Boolean
        fun onBackClick(): Boolean
    }

    private var binding: XpopupVipOpenRemindBinding? = null
    private var listener: VIPRemindClickListener? = null
    private var freeContent: String? = null
    /**
     * The free button stays hidden unless setShowFree(true) is called.
     */
    private var showFree = false

    fun setFreeContent(content: String) {
        freeContent = content
        updateFree()
    }

    fun setShowFree(show: Boolean) {
        showFree = show
        updateFree()
    }

    fun setOnVIPRemindClickListener(listener: VIPRemindClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_vip_open_remind

    override fun onCreate() {
        super.onCreate()
        binding = XpopupVipOpenRemindBinding.bind(popupImplView).apply {
            // With no listener the result is null, not true, so a tap on any button leaves the
            // popup open.
            xpopupClose.setOnClickListener { if (listener?.onBackClick() == true) dismiss() }
            startVip.setOnClickListener { if (listener?.onStartVipCenterClick() == true) dismiss() }
            // The free button reports through onWatchAdClick.
            startFree.setOnClickListener { if (listener?.onWatchAdClick() == true) dismiss() }
        }
        updateFree()
    }

    private fun updateFree() {
        // binding is still null before onCreate, so calls made earlier only take effect once
        // onCreate runs updateFree.
        binding?.startFree?.apply {
            text = freeContent
            visibility = if (showFree) View.VISIBLE else View.GONE
        }
    }
}
