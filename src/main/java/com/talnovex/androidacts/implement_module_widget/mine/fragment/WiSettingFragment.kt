/*
 * Sets the version text when the view is ready and handles taps on three rows. The two agreement
 * rows open web pages, and the about row starts the settings activity route with a "page" extra
 * naming the about fragment.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import android.view.View
import androidx.core.os.bundleOf
import app.battery.ExportFacade
import app.ui.extensions.ActivityRouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSettingBinding
import dagger.hilt.android.AndroidEntryPoint
import mine.WiSettingPresenter
import mvp.MvpView

/** The settings page: the agreements, the about page and the version. */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSettingFragment")
class WiSettingFragment : Hilt_WiSettingFragment<WiFragmentSettingBinding, MvpView, WiSettingPresenter>(), MvpView {

    override fun initView() {
        super.initView()
        // Shows only the version name, so 2.3.1 reads "V2.3.1"; the about page is where the app
        // name is added.
        mBinding.version.text = "V${AppUtils.getAppVersionName()}"
        bindClickListeners(mBinding.userAgreement, mBinding.userPrivacy, mBinding.aboutUs)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.userAgreement -> ExportFacade.openWebPage(requireContext(), 0)
            mBinding.userPrivacy -> ExportFacade.openWebPage(requireContext(), 1)
            // The route path and the "page" value are plain strings, so nothing checks them
            // against the activity's route or the about fragment's class name.
            mBinding.aboutUs -> ActivityRouter.open(
                this, "/widget/activity/WiSettingActivity", bundleOf("page" to "WiAboutUsFragment"), false
            )
        }
    }
}
