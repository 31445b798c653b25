/*
 * Shows a full-screen prompt saying that setting a call-show needs VIP membership, with a looping
 * preview video of the material passed in as data. onCreate checks that the injected bean is
 * present before initView reads it, so initView must not run when the bean is null. The close
 * button finishes with RESULT_CANCELED. The VIP button opens the VIP center and finishes with
 * whatever result code it returns, handing that code to this screen's caller. The player follows
 * the activity lifecycle: it pauses on pause, resumes on resume and is released on destroy.
 */
package com.elvivan.module.auth.activity

import aop.ClickTracked
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.ActivitySetCallShowVipRemindBinding
import app.vip.route.launchVipCenterForResult
import app.switchconfig.SwitchConfigManager
import dagger.hilt.android.AndroidEntryPoint
import toast.ToastUtils2
import vodplayer.VodPlayerWrapper

@AndroidEntryPoint
@Route(path = "/auth/SetCallShowVIPRemindActivity")
class SetCallShowVIPRemindActivity :
    Hilt_SetCallShowVIPRemindActivity<ActivitySetCallShowVipRemindBinding>() {

    @Autowired(name = "orderFrom")
    @JvmField
    var mOrderFrom: String? = null

    @Autowired(name = "data")
    @JvmField
    var mRelodingBean: ReloadingBean? = null

    /**
     * Inverts the base class answer rather than returning a fixed value.
     */
    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    fun initView() {
        setOnClickListeners(
            mBinding.pageFinish,
            mBinding.startVipCenter
        )

        // A blank remote config string falls back to the built-in two-line text; any non-empty
        // value replaces it entirely.
        mBinding.vipRemindContent.text = if (SwitchConfigManager.callShowPromptOpenMembersContent.isEmpty()) ((
                "设置来电显示需要先开通会员呦\n" +
                        "3000+精美定制模板等你使用"
                )) else SwitchConfigManager.callShowPromptOpenMembersContent
        mBinding.videoPlayer.setTXVodPlayer(VodPlayerWrapper(this))
        mBinding.videoPlayer.setRenderMode(true)
        mBinding.videoPlayer.setLoop(true)
        // The !! relies on onCreate having returned before initView when the bean is null.
        mBinding.videoPlayer.setThumb(mRelodingBean!!.materialCoverImage)
        mBinding.videoPlayer.prepare(mRelodingBean!!.userReloadingVideoUrl)
    }

    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finishWithResult(RESULT_CANCELED)
            }

            R.id.start_vip_center -> {
                openVipCenter()
            }
        }
    }

    fun openVipCenter() {
        // The VIP center's result code is passed straight back, so the caller sees the same code
        // the VIP center returned.
        launchVipCenterForResult(mStartActivityLauncher, { result ->
            finishWithResult(result.resultCode)
        })
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screenshots and recording of this window are blocked unless either recording switch is
        // on.
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Without the bean there is nothing to preview, so the screen shows an error toast and
        // closes without calling setResult, leaving Android's default canceled result.
        if (mRelodingBean == null) {
            ToastUtils2.show("数据异常")
            finish()
            return
        }

        ImmersionBar.setTitleBar(this, mBinding.pageFinish)
        ImmersionBar.with(this, false).apply { statusBarDarkFont(false) }.init()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here so it does not outlive the activity.
        mBinding.videoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }
}
