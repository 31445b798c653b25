/*
 * Fills the version line once the view is set up and turns taps on the two agreement rows into web
 * pages; onClick tells the rows apart by comparing the tapped view with the binding's views.
 */
package com.talnovex.androidacts.implement_module_widget.mine.fragment

import android.view.View
import app.battery.ExportFacade
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentAboutUsBinding
import dagger.hilt.android.AndroidEntryPoint
import mine.WiSettingPresenter
import mvp.MvpView

/** About us: the app's name and version, and its agreements. */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiAboutUsFragment")
class WiAboutUsFragment : Hilt_WiAboutUsFragment<WiFragmentAboutUsBinding, MvpView, WiSettingPresenter>(), MvpView {

    override fun initView() {
        super.initView()
        // Joins the installed app's name and version name, so an app named Foo at version 1.2
        // reads "Foo V1.2".
        mBinding.versionMsg.text = "${AppUtils.getAppName()} V${AppUtils.getAppVersionName()}"
        bindClickListeners(mBinding.aboutXieyi, mBinding.aboutPrivacy)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            mBinding.aboutXieyi -> ExportFacade.openWebPage(requireContext(), 0)
            mBinding.aboutPrivacy -> ExportFacade.openWebPage(requireContext(), 1)
        }
    }
}
