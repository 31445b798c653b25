/*
 * Shows a single WiWallpaperDetailFragment for the wallpaper chosen by the passed JSON and index,
 * with a transparent navigation bar. It also acts as the ChargeContract.View for its presenter.
 * Its completion and error callbacks are empty, so those signals have no effect here. After the
 * fragment transaction is queued, a swipe guide is shown through the same fragment manager.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityWallpaperDetailBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallpaperDetailFragment
import contract.ChargeContract
import dagger.hilt.android.AndroidEntryPoint
import ad.rewardbanner.GuideDialogHelper
import wallpaper.presenter.ChargePresenter
import me.charity.core.R

@AndroidEntryPoint
@Route(path = "/widget/activity/WiWallPaperDetailActivity")
class WiWallPaperDetailActivity :
    Hilt_WiWallPaperDetailActivity<WiActivityWallpaperDetailBinding, ChargeContract.View, ChargePresenter>(),
    ChargeContract.View {
    /**
     * Public field written by the ARouter injector; it stays null if the intent lacks "jsonData".
     */
    @JvmField
    @Autowired(name = "jsonData")
    var jsonData: String? = null

    /**
     * Defaults to 0, which the injector also uses as the fallback when no "index" extra is
     * present.
     */
    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the navigation bar colour is set here; the status bar is left to ImmersionBar's
        // defaults for this builder.
        val barConfig = ImmersionBar.with(this)
            .navigationBarColor(R.color.transparent)
        barConfig.init()
        // The fragment gets the same two keys, so it reads jsonData and index exactly as this
        // activity received them.
        val fragment = WiWallpaperDetailFragment.newInstance(
            bundleOf(
                "jsonData" to jsonData,
                "index" to index,
            )
        )
        // Plain commit throws IllegalStateException if the state is already saved, which cannot be
        // the case during onCreate.
        supportFragmentManager.beginTransaction()
            .replace(com.talnovex.androidacts.implement_module_widget.R.id.flContainer, fragment)
            .commit()
        // Called after the transaction is committed but before it necessarily runs, since commit
        // is asynchronous.
        GuideDialogHelper.showSwipeGuide(supportFragmentManager)
    }

    /**
     * Returns false, while onCreate sets up its own ImmersionBar configuration.
     */
    fun useDefaultImmersionBar(): Boolean {
        return false
    }

    /** The pages carry their own title bars. */
    override fun hasTitleBar(): Boolean = false


    /**
     * Empty body, so completion reported to this view changes nothing on screen.
     */
    override fun onComplete() {}
    /**
     * Errors are dropped without logging or user feedback.
     */
    override fun onError(throwable: Throwable) {}
}
