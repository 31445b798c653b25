/*
 * Binds one charge-animation wallpaper item to a page view. It shows the item's thumbnail, a badge
 * chosen by wallpaper type and the current battery percentage, and handles taps on the option
 * buttons and the title bar. Each of the three actions goes through VipGate.check: if access is
 * granted, the action runs at once. Otherwise a reward ad can be shown, and confirming it opens
 * the member page, whose result can run the same action. bindContent creates the binding and the
 * reward helper that every other method reads, and bindItem sets itemInfo, which the dialog,
 * fragment and animation actions use.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import ad.rewardbanner.RewardAdHelper
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemChargeVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiChargeBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.widgets.floating.WiWatchDogService
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.widget.dialog.SuccessDialogFragment
import app.battery.BatteryMonitor
import app.battery.ExportFacade
import callback.ActivityCallback as MemberResultListener
import permission.PermissionHelper
import callback.DialogCallback as RewardAdListener
import app.ui.extensions.ActivityRouter
import app.date.AppSettings
import com.hjq.bar.OnTitleBarListener
import toast.ToastUtils2 as ToastHelper
import binding.ViewBindingHelper
import app.vip.gate.VipGate
import java.util.Locale

/**
 * Serves as its own click listener and title bar listener, so onClick tells buttons apart by
 * comparing the view against the binding's views.
 */
class WiChargeHolder(view: View, context: Context) :
    WiChargeBaseHolder<WiChildItemInfo?>(view, context), View.OnClickListener,
    OnTitleBarListener {
    /**
     * Stays null until bindContent runs, and every binding?.run block is skipped while it is null.
     */
    private var binding: WiItemChargeVideoBinding? = null
    /**
     * Its callback receives the same codes that onClick passes as the last argument of
     * showRewardAd.
     */
    private var rewardHelper: RewardAdHelper? = null
    /**
     * Holds the last non-null item given to bindItem, and enableChargeAnim requires it, since it
     * reads imagePic with !!.
     */
    private var itemInfo: WiChildItemInfo? = null
    override fun bindContent() {
        binding = ViewBindingHelper.bind(
            itemView,
            WiItemChargeVideoBinding::class.java
        )
        // Requires the holder to be attached to an activity when content is bound; otherwise the
        // !! throws.
        rewardHelper = RewardAdHelper(context, activity!!,
            object : RewardAdHelper.RewardCallback {
                // 0: show dialog, 1: show fragment, 2: enable the charge animation
                override fun onReward(rewardType: Int) {
                    // 0 comes from the ad button, 1 from the charge tip button and 2 from the
                    // permission button; any other code does nothing.
                    when (rewardType) {
                        0 -> {
                            showAdDialog()
                        }

                        1 -> {
                            showAdFragment()
                        }

                        2 -> {
                            enableChargeAnim()
                        }
                    }
                }
            })

        binding?.run {
            backView.setOnClickListener(this@WiChargeHolder)
            permissionButton.setOnClickListener(this@WiChargeHolder)
            optionsLayout.settingsButton.setOnClickListener(this@WiChargeHolder)
            optionsLayout.adButton.setOnClickListener(this@WiChargeHolder)
            optionsLayout.chargeTipButton.setOnClickListener(this@WiChargeHolder)
            optionView.setOnTitleBarListener(this@WiChargeHolder)
            // Asks the owning adapter, if there is one, to bind its items again now that the
            // binding exists.
            bindingAdapter?.notifyDataSetChanged()
        }
    }

    // Hides the tip layout if it is showing; returns whether it was hidden.
    private fun hideTip(): Boolean {
        binding?.run {
            // Only VISIBLE counts, so a GONE or already INVISIBLE tip returns false; INVISIBLE
            // keeps the tip's layout space.
            if (tipLayout.visibility == View.VISIBLE) {
                tipLayout.visibility = View.INVISIBLE
                return true
            }
        }
        return false
    }

    override fun bindItem(item: WiChildItemInfo?) {
        // A null item leaves the views and itemInfo as they were.
        if (item == null) return
        itemInfo = item
        binding?.run {
            // The check is case-insensitive. For example, "clip.MP4" with a first-frame image
            // shows that frame, while "clip.mp4" without one falls through and uses the video path
            // itself as the thumb.
            if (!item.imagePic.isNullOrBlank() && item.imagePic!!.lowercase(Locale.getDefault())
                    .endsWith(".mp4") && !item.firstFrameImage.isNullOrBlank()
            ) {
                videoView.setThumb(item.firstFrameImage!!)
            } else if (!item.imagePic.isNullOrBlank()) {
                videoView.setThumb(item.imagePic!!)
            } else {
                // Passes an empty path when the item has no image.
                videoView.setThumb("")
            }

            // Type "2" gets the ad badge and "3" the VIP badge; any other value, null included,
            // clears the left drawable. setBounds is needed because setCompoundDrawables draws
            // with the drawable's current bounds.
            if (item.wallpaperType == "2") {
                val drawable = ContextCompat.getDrawable(
                    context,
                    com.talnovex.androidacts.implement_module_widget.R.mipmap.wi_ic_advertis_detail
                )
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                titleText.setCompoundDrawables(drawable, null, null, null)
            } else if (item.wallpaperType == "3") {
                val drawable = ContextCompat.getDrawable(
                    context,
                    com.talnovex.androidacts.implement_module_widget.R.mipmap.wi_ic_vip
                )
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                titleText.setCompoundDrawables(drawable, null, null, null)
            } else {
                titleText.setCompoundDrawables(null, null, null, null)
            }

            // The level is truncated: 87.9 sets the progress to 87 and shows "87%".
            val level: Float = BatteryMonitor.getBatteryLevel(context)
            progressBar.setProgress(level.toInt())
            percentText.text = level.toInt().toString() + "%"
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // While the tip is showing, a tap only hides it and the tapped action does not run.
        if (hideTip()) return
        binding?.run {
            if (v == optionsLayout.settingsButton) {
                ActivityRouter.open(context, "/widget/activity/WiChargeSettingActivity")
            } else if (v == optionsLayout.adButton) {
                // Ad button: if granted, the dialog shows at once; if onChecked reports true, a
                // reward ad with code 0 runs first; if false, the dialog shows directly.
                VipGate.check(
                    containerView!!,
                    activity!!,
                    itemInfo?.wallpaperType,
                    dataProvider!!,
                    object : VipGate.Listener {
                        override fun onGranted() {
                            showAdDialog()
                        }

                        override fun onChecked(reward: Boolean) {
                            if (reward) {
                                rewardHelper?.showRewardAd(
                                    activity!!,
                                    rewardHelper!!.getCountTime(),
                                    ShowAdCallbackHost(this@WiChargeHolder),
                                    0
                                )
                            } else {
                                showAdDialog()
                            }
                        }
                    },
                    "充电动画详情页",
                    "充电动画详情页"
                )
            } else if (v == optionsLayout.chargeTipButton) {
                // Charge tip button: follows the same three outcomes as the ad button, but leads
                // to the fragment and uses reward code 1.
                VipGate.check(
                    containerView!!,
                    activity!!,
                    itemInfo?.wallpaperType,
                    dataProvider!!,
                    object : VipGate.Listener {
                        override fun onGranted() {
                            showAdFragment()
                        }

                        override fun onChecked(reward: Boolean) {
                            if (reward) {
                                rewardHelper?.showRewardAd(
                                    activity!!,
                                    rewardHelper!!.getCountTime(),
                                    ShowChargeTipCallbackHost(this@WiChargeHolder),
                                    1
                                )
                            } else {
                                showAdFragment()
                            }
                        }
                    },
                    "充电动画详情页",
                    "充电动画详情页"
                )
            } else if (v == permissionButton) {
                // The gate runs only when overlay drawing is allowed; without that permission a
                // toast is shown and nothing else happens.
                if (PermissionHelper.canDrawOverlays(context)) {
                    VipGate.check(
                        containerView!!,
                        activity!!,
                        itemInfo?.wallpaperType,
                        dataProvider!!,
                        object : VipGate.Listener {
                            override fun onGranted() {
                                enableChargeAnim()
                            }

                            override fun onChecked(reward: Boolean) {
                                if (reward) {
                                    rewardHelper?.showRewardAd(
                                        activity!!,
                                        rewardHelper!!.getCountTime(),
                                        ShowVideoCallbackHost(this@WiChargeHolder),
                                        2
                                    )
                                } else {
                                    enableChargeAnim()
                                }
                            }
                        },
                        "充电动画详情页",
                        "充电动画详情页"
                    )
                } else {
                    ToastHelper.show("请打开充电动画设置页开启悬浮权限")
                }
            }
        }
    }

    /**
     * The right title button opens the tip, and the next handled tap or left click closes it
     * before doing anything else.
     */
    override fun onRightClick(bar: TitleBar?) {
        binding?.tipLayout?.visibility = View.VISIBLE
    }

    override fun onLeftClick(bar: TitleBar?) {
        if (hideTip()) return
        // When no tip was open, the left button hands control back to the callback's reset.
        callback?.reset()
    }

    private fun showAdFragment() {
        // Gives the item's image path; if there is no activity, the fragment manager passed is
        // null.
        callback?.showFragment(itemInfo?.imagePic, activity?.supportFragmentManager)
    }

    private fun showAdDialog() {
        callback?.showDialog(context, activity?.supportFragmentManager, itemInfo?.imagePic)
    }

    /**
     * Reached after the reward ad for code 2. Confirming opens the member page, and only a granted
     * VIP result enables the animation.
     */
    internal class ShowVideoCallbackHost(private val self: WiChargeHolder) : RewardAdListener {
        override fun onConfirm() {
            ExportFacade.openMemberPageForResult(
                self.activity!!,
                self.dataProvider!!,
                ShowVideoCallback(self),
                "充电动画详情页",
                "充电动画详情页"
            )
        }
        internal class ShowVideoCallback(private val self: WiChargeHolder) : MemberResultListener {
            override fun onResult(isVipGranted: Boolean) {
                if (isVipGranted) self.enableChargeAnim()
            }
        }
    }

    /**
     * Reached after the reward ad for code 0. A granted VIP result from the member page shows the
     * ad dialog.
     */
    internal class ShowAdCallbackHost(private val self: WiChargeHolder) : RewardAdListener {
        override fun onConfirm() {
            ExportFacade.openMemberPageForResult(
                self.activity!!,
                self.dataProvider!!,
                ShowAdCallback(self),
                "充电动画详情页",
                "充电动画详情页"
            )
        }
        internal class ShowAdCallback(private val self: WiChargeHolder) : MemberResultListener {
            override fun onResult(isVipGranted: Boolean) {
                if (isVipGranted) self.showAdDialog()
            }
        }
    }

    /**
     * Reached after the reward ad for code 1. A granted VIP result from the member page shows the
     * charge tip fragment.
     */
    internal class ShowChargeTipCallbackHost(private val self: WiChargeHolder) : RewardAdListener {
        override fun onConfirm() {
            ExportFacade.openMemberPageForResult(
                self.activity!!,
                self.dataProvider!!,
                ShowChargeTipCallback(self),
                "充电动画详情页",
                "充电动画详情页"
            )
        }
        internal class ShowChargeTipCallback(private val self: WiChargeHolder) : MemberResultListener {
            override fun onResult(isVipGranted: Boolean) {
                if (isVipGranted) self.showAdFragment()
            }
        }
    }

    private fun enableChargeAnim() {
        // Starts the watchdog service only when its flag says it is not running; from API 26 it
        // must be started as a foreground service.
        if (!WiWatchDogService.isRunning) {
            val intent = Intent(context, WiWatchDogService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }
        // Sets the global animation flag and stores the current item's image path as the charge
        // URL.
        AppSettings.IS_CHARGE_ANIM = true
        AppSettings.CHARGE_URL = itemInfo?.imagePic!!
        // Needs an attached activity to show the success dialog, which is tagged "dialog".
        val manager = activity?.supportFragmentManager!!
        val fragment = SuccessDialogFragment.newInstance()
        fragment.setIcon(R.mipmap.biz_ic_success)
        fragment.setTitle(context.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_set_success))
        fragment.setDesc(context.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_add_charge_to_see))
        fragment.show(manager, "dialog")
    }
}
