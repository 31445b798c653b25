/*
 * Shows one charging-animation detail page with no title bar of its own. The router's injector
 * fills jsonData and index from the launching intent, and onCreate passes both unchanged to
 * WiChargeDetailFragment in flContainer. The presenter types only appear in the class declaration;
 * nothing in this body calls them.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityChargeDetailBinding
import contract.ThemeContract
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseMvpActivity
import wallpaper.presenter.ThemePresenter
import com.talnovex.androidacts.implement_module_widget.R

@Route(path = "/widget/activity/WiChargeDetailActivity")
@AndroidEntryPoint
class WiChargeDetailActivity :
    Hilt_WiChargeDetailActivity<WiActivityChargeDetailBinding, ThemeContract.View, ThemePresenter>(),
    ThemeContract.View {

    /**
     * Set from the intent extra of the same name. It stays null when the caller sends none, and
     * that null is passed on to the fragment as it is.
     */
    @Autowired(name = "jsonData")
    @JvmField
    var jsonData: String? = null

    /**
     * Starts at 0, and the injector keeps that value as the default when the intent has no index
     * extra.
     */
    @Autowired(name = "index")
    @JvmField
    var index: Int? = 0

    fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /** The pages carry their own title bars. */
    override fun hasTitleBar(): Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the navigation bar is made transparent; the status bar is left as the base activity
        // sets it.
        ImmersionBar.with(this).navigationBarColor(me.charity.core.R.color.transparent).init()
        val args = Bundle().apply {
            putString("jsonData", jsonData)
            // index is a nullable Int, so it goes into the bundle as a Serializable; the fragment
            // receives the boxed value.
            putSerializable("index", index)
        }
        val fragment =
            ActivityRouter.getFragment(this, "/widget/fragment/WiChargeDetailFragment", args)
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainer, fragment)
            .commitAllowingStateLoss()
    }
}
