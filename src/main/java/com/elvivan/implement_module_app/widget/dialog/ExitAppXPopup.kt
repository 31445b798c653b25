/*
 * A centred popup built from its layout binding. onCreate wires its two buttons, and showFeedAd,
 * called once the popup exists, fetches a feed ad through GMFeedADManager and places the rendered
 * view in the ad container. The manager is kept in a field so that onDestroy can release it when
 * the popup goes away.
 */
package com.elvivan.implement_module_app.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import app.flags.AdConfigManager
import app.switchconfig.SwitchConfigManager
import app.ui.extensions.getViewDimensionPixelSize
import app.ui.extensions.removeFromParent
import app.ui.extensions.setVisibleOrGone
import com.blankj.utilcode.util.AppUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager
import com.elvivan.implement_module_app.R
import com.elvivan.implement_module_app.databinding.XpopupExitAppBinding
import com.lxj.xpopup.core.CenterPopupView
import servicecenter.config.PageConfig

/**
 * Back on the home tab: asks whether to leave the app ("exit" leaves, "cancel" closes the popup),
 * with a feed ad (gromoreHorFeed / QuitWindow) under the message when the ad config has it on.
 */
class ExitAppXPopup(context: Context) : CenterPopupView(context) {
    private var binding: XpopupExitAppBinding? = null
    private var adManager: GMFeedADManager? = null

    override fun getImplLayoutId() = R.layout.xpopup_exit_app

    override fun onCreate() {
        super.onCreate()
        binding = XpopupExitAppBinding.bind(popupImplView).apply {
            exitApp.setOnClickListener {
                dismiss()
                AppUtils.exitApp()
            }
            exitCancel.setOnClickListener { dismiss() }
        }
    }

    /** Loads the feed ad into the popup; the scene config decides, else the default ad switch. */
    fun showFeedAd(activity: Activity) {
        // Before onCreate has bound the layout, the binding is null and the call does nothing.
        val container = binding?.adContainerView ?: return
        val config = AdConfigManager.getAdConfig(PageConfig.gromoreHorFeed, PageConfig.quitWindow)
        // A scene config, when present, decides. Status 1 shows the ad, and anything else, such as
        // 0, hides it even if the default switch is on. Only when there is no config does the
        // default switch decide, and no-ad mode blocks both.
        val open = config?.let { it.status == 1 } ?: SwitchConfigManager.isDefaultADShow
        if (!open || SwitchConfigManager.isNoADMode) return
        val manager = GMFeedADManager()
        adManager = manager
        manager.setFeedAdCallback(object : GMFeedADManager.FeedADCallback {
            // Rendering starts only once the ad has loaded; the view is placed in onRenderSuccess.
            override fun onFeedAdLoad2(feedAD: TTFeedAd) = manager.render(activity)

            override fun onRenderSuccess(view: View?, width: Float, height: Float, flag: Boolean) {
                val adView = manager.getFeedAD()?.adView ?: return
                // Detaching the ad view first keeps addView from throwing when the view still has
                // a parent.
                removeFromParent(adView)
                container.removeAllViews()
                container.addView(adView)
                container.setVisibleOrGone(false)
            }
        })
        manager.setDislikeCallback(object : GMFeedADManager.DislikeCallback {
            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                container.removeAllViews()
                container.setVisibleOrGone(true)
                // A dislike empties the container and frees the manager's ad.
                manager.release()
            }
        })
        // When the scene has no spaceId, this falls back to the horizontal feed slot from the
        // switch config. The width passed is the 339dp dimension converted to pixels.
        manager.loadAd(activity, config?.spaceId ?: SwitchConfigManager.groMoreHorizontalFeedSpace,
            container.getViewDimensionPixelSize(me.charity.core.R.dimen.dp_339))
    }

    override fun onDestroy() {
        adManager?.release()
        adManager = null
        super.onDestroy()
    }
}
