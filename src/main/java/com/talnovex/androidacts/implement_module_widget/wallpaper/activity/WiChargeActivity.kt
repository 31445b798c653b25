/*
 * Sets up a charging-animation screen. onCreate first styles the system bars white with dark
 * status icons. It then gets the wallpaper child fragment from the router with a type argument of
 * fromCharge, places it in flContainer, and calls initView to wire the title bar and two text
 * buttons. The title bar's left item closes the screen, tvPreview opens the charge settings route,
 * and tvSetting only shows a hint toast.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import android.view.View
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityChargeBinding
import com.hjq.bar.OnTitleBarListener
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseVBActivity

@Route(path = "/widget/activity/WiChargeActivity")
@AndroidEntryPoint
class WiChargeActivity : Hilt_WiChargeActivity<WiActivityChargeBinding>(), OnTitleBarListener,
    View.OnClickListener {

    /**
     * 是否支持左划关闭
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * The title bar calls this because initView registers this activity as its listener; tapping
     * the left item simply closes the screen.
     */
    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    /**
     * Both text views share this activity's onClick, so a new clickable view must be registered
     * here and also matched in onClick.
     */
    fun initView() {
        val binding = getViewBinding()
        binding.tbTitle.setTitle("充电动画")
        binding.tbTitle.setOnTitleBarListener(this)

        binding.tvPreview.setOnClickListener(this)
        binding.tvSetting.setOnClickListener(this)
    }

    /**
     * The base activity's click handling runs first. The clicked view is then compared by
     * reference with the bound views, so any other view gets only the base handling.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val binding = getViewBinding()
        if (v == binding.tvPreview) {
            ActivityRouter.open(this@WiChargeActivity, "/widget/activity/WiChargeSettingActivity")
        } else if (v == binding.tvSetting) {
            ToastUtils.showShort(R.string.wi_set_charge_tips)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This bundle becomes the fragment's arguments; its only entry is type set to fromCharge.
        val args = Bundle().apply {
            putString("type", "fromCharge")
        }
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white)
            .navigationBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white).init()
        val fragment =
            ActivityRouter.getFragment(this, "/widget/fragment/WiWallpaperChildFragment", args)
        // replace drops whatever is already in flContainer. commitAllowingStateLoss lets the
        // transaction go through even after state has been saved, and the change is then not kept
        // in the saved state.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment)
            .commitAllowingStateLoss()
        // This runs last, after the fragment transaction has been queued.
        initView()
    }
}
