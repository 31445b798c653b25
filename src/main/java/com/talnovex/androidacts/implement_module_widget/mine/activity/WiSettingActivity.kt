/*
 * Chooses the hosted page from the intent, titles the screen, and puts the page's fragment into
 * flContainer. The page name is appended to "/widget/fragment/" and resolved through ARouter, so
 * it has to match a registered fragment route.
 */
package com.talnovex.androidacts.implement_module_widget.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivitySettingBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts one page of the mine tab: extra "page" names it (WiSettingFragment, the default, or
 * WiAboutUsFragment), found by its route.
 */
@AndroidEntryPoint
@Route(path = "/widget/activity/WiSettingActivity")
class WiSettingActivity : Hilt_WiSettingActivity<WiActivitySettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no extra, the settings page opens.
        val page = intent.getStringExtra("page") ?: "WiSettingFragment"
        // Only WiAboutUsFragment gets the about title; every other name, including an unknown one,
        // is titled 设置.
        setTitle(if (page == "WiAboutUsFragment") "关于我们" else "设置")
        // On recreation the fragment manager restores the earlier fragment, so replacing again
        // would add a second instance.
        if (savedInstanceState == null) {
            val fragment = ARouter.getInstance().build("/widget/fragment/$page").navigation() as Fragment
            supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
        }
    }
}
