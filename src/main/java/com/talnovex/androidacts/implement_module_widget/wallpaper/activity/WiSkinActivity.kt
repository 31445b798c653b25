/*
 * Hosts the skin page. onCreate makes the status and navigation bars white with dark status icons
 * and places WiSkinFragment, fetched by route with no arguments, in flContainer. One outside
 * object can observe every touch that reaches this window through touchListener before the normal
 * dispatch.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import android.view.MotionEvent
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivitySkinBinding
import com.talnovex.androidacts.implement_module_widget.R
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseVBActivity

@Route(path = "/widget/activity/WiSkinActivity")
@AndroidEntryPoint
class WiSkinActivity : Hilt_WiSkinActivity<WiActivitySkinBinding>() {

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * A single slot: setting it replaces any earlier listener, and null turns observation off. The
     * activity keeps a reference to whatever is set until it is replaced.
     */
    var touchListener: TouchListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(true)
            .statusBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white)
            .navigationBarColor(com.talnovex.androidacts.lib_biz.R.color.biz_white).init()
        val fragment = ActivityRouter.getFragment(this, "/widget/fragment/WiSkinFragment", null)
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The listener sees each event first but cannot consume it, because the return value always
     * comes from the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchListener?.onDispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The event is passed as nullable, matching dispatchTouchEvent's signature, so implementations
     * must handle null.
     */
    interface TouchListener {
        fun onDispatchTouchEvent(ev: MotionEvent?)
    }
}
