/*
 * Receives a JSON string and an index, styles the system bars white with a dark status font, and
 * then shows the skin detail fragment inside flContainer. The fragment is obtained from
 * ActivityRouter by route path. The two values are passed on under the same keys they arrived
 * with, so the fragment reads them just as this activity received them.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivitySkinDetailBinding
import com.talnovex.androidacts.lib_biz.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.ActivityRouter

@AndroidEntryPoint
@Route(path = "/widget/activity/WiSkinDetailActivity")
class WiSkinDetailActivity : Hilt_WiSkinDetailActivity<WiActivitySkinDetailBinding>() {
    @JvmField
    @Autowired(name = "jsonData")
    var jsonData: String? = null

    /**
     * The initial 0 is the fallback the injector passes to getIntExtra, so it is also the value
     * when no "index" extra is sent.
     */
    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // System bar styling
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.biz_white)
            .navigationBarColor(R.color.biz_white)
            .init()

        // The bundle carries the two fields as they stand after super.onCreate, so any assignment
        // to them must happen before this point.
        val fragment: Fragment = ActivityRouter.open(
            this,
            "/widget/fragment/WiSkinDetailFragment",
            bundleOf(
                "jsonData" to jsonData,
                "index" to index,
            )
        )
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // replacement may then be lost when the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(com.talnovex.androidacts.implement_module_widget.R.id.flContainer, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Returns false, while onCreate configures ImmersionBar itself.
     */
    fun useDefaultImmersionBar(): Boolean {
        return false
    }
}
