/*
 * Shows the tutorial web page in a WebView, reusing the contact-service layout for its webView and
 * progressBar. onCreate sets the title and applies the secure-window rule. It then calls
 * loadCoursePage, which installs the progress client and loads a fixed URL. Unlike the other
 * pages, no JS handler is registered here, so only the back key navigates.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.elvivan.implement_module_servicecenter.databinding.ActivityContactServiceBinding
import me.charity.core.base.activity.BaseBindingActivity
import app.switchconfig.SwitchConfigManager

/**
 * 描述：课程
 */
@Route(path = "/servicecenter/mine/CourseActivity")
class CourseActivity: BaseBindingActivity<ActivityContactServiceBinding>() {

    private fun loadCoursePage() {
        // The URL has no user parameters, so it is logged whole.
        val serverUrl = "https://pages.service.example/#/course/android"
        LogUtils.d(serverUrl)
        mBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                mBinding.progressBar.apply {
                    // Progress under 100 keeps the bar visible at that value, and 100 fills the
                    // bar and hides it.
                    if (progress < 100) {
                        visibility = View.VISIBLE
                        this.progress = progress
                    } else {
                        this.progress = 100
                        visibility = View.GONE
                    }
                }
            }
        })
        with(mBinding.webView) {
            settings.domStorageEnabled = true
            loadUrl(serverUrl)
        }
    }

    // 处理手机返回键
    override fun onBackPressed() {
        // Goes back in the web history while any exists, and only then closes the activity.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish() // 如果没有可返回的页面，则退出Activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("教程")
        // The window is marked secure unless one of the recording switches is on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        loadCoursePage()
    }
}
