/*
 * Hosts the charge settings page, which WiChargeActivity's tvPreview opens. onCreate makes the
 * status and navigation bars white with dark status icons. It then gets WiChargeSettingFragment
 * from the router and places it in flContainer.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityChargeSettingBinding
import com.talnovex.androidacts.lib_biz.R
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseVBActivity

@Route(path = "/widget/activity/WiChargeSettingActivity")
@AndroidEntryPoint
class WiChargeSettingActivity :
    Hilt_WiChargeSettingActivity<WiActivityChargeSettingBinding>() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(R.color.biz_white)
            .navigationBarColor(R.color.biz_white).init()
        val fragment =
            ActivityRouter.getFragment(this, "/widget/fragment/WiChargeSettingFragment", null)
        supportFragmentManager.beginTransaction()
            .replace(com.talnovex.androidacts.implement_module_widget.R.id.flContainer, fragment)
            .commitAllowingStateLoss()
    }
}
