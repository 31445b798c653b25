package com.elvivan.implement_module_servicecenter.entrance

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.flags.AdConfigManager
import app.flags.LocalFlagManager
import app.flags.ServiceHelper
import app.startup.SplashPresenter
import app.switchconfig.SwitchConfigManager
import app.tenant.config.SdkConfig
import app.ui.extensions.navigateTo
import app.ui.extensions.removeFromParent
import com.alibaba.android.arouter.facade.annotation.Route
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.elvivan.gromore.GMSplashADManager
import com.elvivan.implement_module_servicecenter.databinding.CsActivitySplashBinding
import com.elvivan.implement_module_servicecenter.widget.dialog.UserAgreementXPopup
import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import servicecenter.config.RoutePaths
import splash.contract.SplashView

/**
 * The launcher. On the first run the agreement must be accepted (refusing it twice leaves the
 * app); then SplashPresenter runs the start chain (device, install report, tourist login, user
 * info, config, ad config) while the guide pages load. The splash ad shows when the ad config has
 * it on; then the main route opens, with the guide pages on top when the server lists any.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
@Route(path = "/servicecenter/entrance/SplashActivity")
class SplashActivity : Hilt_SplashActivity<CsActivitySplashBinding, SplashView, SplashPresenter>(), SplashView {

    /** The guide pages (scene 1003) once they have loaded; null when none could be loaded. */
    private var guidePages: List<ReloadingBean>? = null
    private var guideLoaded = false
    private var chainDone = false
    private var leaving = false
    private var progressAnimator: ValueAnimator? = null

    private val adManager: GMSplashADManager by lazy {
        GMSplashADManager().also {
            it.bindLifecycle(lifecycle)
            it.setLoadCallback(object : GMSplashADManager.OnGMSplashAdLoadCallback {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {}

                override fun onSplashLoadFail(error: CSJAdError?) = leave()

                override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                    val splashView = ad?.splashView ?: return leave()
                    mBinding.loadingGroup.visibility = View.GONE
                    removeFromParent(splashView)
                    mBinding.adContainerView.removeAllViews()
                    mBinding.adContainerView.addView(splashView)
                }

                override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) = leave()

                override fun onSplashAdClick(ad: CSJSplashAd?) {}

                override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) = leave()

                override fun onSplashAdShow(ad: CSJSplashAd?) {
                    presenter.reportEcpm(ad?.mediationManager?.showEcpm?.ecpm)
                }
            })
        }
    }

    override fun hasTitleBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (LocalFlagManager.isAcceptAgreement) {
            startUp()
        } else {
            showUserAgreement()
        }
    }

    private fun showUserAgreement() {
        val popup = UserAgreementXPopup(this).apply {
            setOnAgreementClickListener { type ->
                navigateTo(RoutePaths.agreementActivityPath, bundleOf("type" to type))
            }
            setOnXPopupClickListener { agreed -> if (agreed) acceptAgreement() else showUserRetain() }
        }
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    /** The second chance: refusing here leaves the app. */
    private fun showUserRetain() {
        val popup = UserRetainXPopup(this).apply {
            setOnXPopupClickListener { agreed -> if (agreed) acceptAgreement() else finish() }
        }
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show()
    }

    private fun acceptAgreement() {
        LocalFlagManager.isAcceptAgreement = true
        ServiceHelper.startSdk(application)
        startUp()
    }

    private fun startUp() {
        presenter.loadScene1003()
        presenter.loadBannerConfig()
        presenter.loadVideoFormat()
        presenter.checkLogin()
    }

    /** The start chain shows the splash's own progress bar, not a loading popup. */
    override fun showLoading(showLoge: Boolean, msgStr: String?) {
        mBinding.loadingGroup.visibility = View.VISIBLE
        progressAnimator?.cancel()
        progressAnimator = ValueAnimator.ofInt(0, 99).setDuration(3000L).apply {
            addUpdateListener {
                val progress = it.animatedValue as Int
                mBinding.stripeProgressBar.progress = progress
                mBinding.stripeProgressBarText.text = "$progress%"
            }
            start()
        }
    }

    override fun showLogin() {
        leaving = true
        navigateTo("/login/entrance/LoginActivity", bundleOf("type" to 1))
        finish()
    }

    override fun navigateToMain() {
        val scene = AdConfigManager.getSplashAdConfig("splashCodeLaunch")
        if (scene != null) {
            adManager.loadSplashAd(this, scene.spaceId ?: SwitchConfigManager.groMoreSplashSpace)
        } else {
            leave()
        }
    }

    override fun showScene1003(data: List<ReloadingBean>?) {
        guidePages = data
        guideLoaded = true
        if (chainDone) leave()
    }

    override fun showScene1004(data: List<ReloadingBean>?) {}

    /**
     * Opens the main route, and the guide pages over it when the server lists any. Waits for the
     * guide pages' answer if the chain (and the ad) finished first.
     */
    private fun leave() {
        // Reached once the chain and its splash ad (if any) are done.
        chainDone = true
        if (!guideLoaded || leaving || isFinishing) return
        leaving = true
        progressAnimator?.cancel()
        navigateTo(SdkConfig.getInstance().mainRoute)
        val pages = guidePages
        if (!pages.isNullOrEmpty()) {
            navigateTo(RoutePaths.guidePageActivityPath, bundleOf("guidePageList" to ArrayList(pages)))
        }
        finish()
    }

    override fun onDestroy() {
        progressAnimator?.cancel()
        super.onDestroy()
    }
}
