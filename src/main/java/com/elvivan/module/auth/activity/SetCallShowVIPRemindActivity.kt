package com.elvivan.module.auth.activity

import aspect.ClickTracked
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.ActivitySetCallShowVipRemindBinding
import vip.launchVipPageForResult
import app.switchconfig.SwitchConfigManager
import presenter.BasePresenter
import util.ToastUtils2
import player.VodPlayerWrapper

@BasePresenter
@Route(path = "/auth/SetCallShowVIPRemindActivity")
class SetCallShowVIPRemindActivity :
    Hilt_SetCallShowVIPRemindActivity<ActivitySetCallShowVipRemindBinding>() {

    @Autowired(name = "orderFrom")
    @JvmField
    var mOrderFrom: String? = null

    @Autowired(name = "data")
    @JvmField
    var mRelodingBean: ReloadingBean? = null

    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    fun initView() {
        setOnClickListeners(
            binding.pageFinish,
            binding.startVipCenter
        )

        // An empty configured prompt falls back to the built-in text.
        binding.tipText.text = if (SwitchConfigManager.callShowPromptOpenMembersContent().isEmpty()) ((
                "设置来电显示需要先开通会员呦\n" +
                        "3000+精美定制模板等你使用"
                )) else SwitchConfigManager.callShowPromptOpenMembersContent()
        binding.videoView.setTXVodPlayer(VodPlayerWrapper(this))
        binding.videoView.setRenderMode(true)
        binding.videoView.setLoop(true)
        binding.videoView.setThumb(mRelodingBean!!.materialCoverImage)
        binding.videoView.prepare(mRelodingBean!!.userReloadingVideoUrl)
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                // Closing the page reports RESULT_CANCELED to the caller.
                finishWithResult(RESULT_CANCELED)
            }

            R.id.start_vip_center -> {
                openVipCenter()
            }
        }
    }

    fun openVipCenter() {
        // Whatever result code the VIP page returns is passed straight back to this page's caller.
        launchVipPageForResult(this, resultLauncher, { result ->
            finishWithResult(result.resultCode)
        })
    }

    /**
     * setResult must come before finish so the caller receives the code.
     */
    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is marked secure, blocking screenshots and recordings, unless either the
        // screen-recording or the privacy-mode switch is on.
        if (!SwitchConfigManager.isScreenRecordingOn() && !SwitchConfigManager.isPrivacyModeOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // This check must run before initView, which dereferences mRelodingBean with !!; without a
        // "data" extra the page shows a toast and closes instead of crashing.
        if (mRelodingBean == null) {
            ToastUtils2.showToast("数据异常")
            finish()
            return
        }

        ImmersionBar.lI1l1IlliIIll1i(this, binding.pageFinish)
        ImmersionBar.li11lII1li1l1ii(this, false).apply { I11iI1lIIl(false) }.ii1IIiii1l1li()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.resume()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.pause()
    }
}
