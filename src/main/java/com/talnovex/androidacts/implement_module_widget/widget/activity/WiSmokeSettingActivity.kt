/*
 * Sets a white status bar with dark icons and a white navigation bar, then places the fragment
 * from Routes.smokeSettingFragment in flContainer, passing the intent extras as its arguments.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import android.os.Bundle
import app.route.Routes
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivitySmokeSettingBinding
import com.talnovex.androidacts.lib_biz.R as BizR
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseVBActivity

/**
 * Hosts the quit-smoking counter (WiSmokeSettingFragment); the extras it is opened with
 * ("componentId") become the fragment's arguments.
 */
@Route(path = "/widget/activity/WiSmokeSettingActivity")
@AndroidEntryPoint
class WiSmokeSettingActivity : Hilt_WiSmokeSettingActivity<WiActivitySmokeSettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(BizR.color.biz_white)
            .navigationBarColor(BizR.color.biz_white).init()
        // On recreation the FragmentManager restores the fragment itself; adding one here again
        // would replace the restored fragment and lose its state.
        if (savedInstanceState == null) {
            val fragment = ActivityRouter.getFragment(this, Routes.smokeSettingFragment, intent.extras)
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
        }
    }
}
