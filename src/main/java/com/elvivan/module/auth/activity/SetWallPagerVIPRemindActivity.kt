/*
 * Full-screen prompt shown before setting a wallpaper. It previews the wallpaper video from the
 * ARouter-injected ReloadingBean over its cover image, beneath a simulated phone clock and date,
 * and offers a button that opens the VIP center. onCreate applies FLAG_SECURE unless either
 * recording switch is on. If no bean arrived, it shows a toast and finishes; otherwise it sets up
 * the immersive status bar and calls initView. The VIP center's result code is handed back
 * unchanged as this activity's result, and the player follows the activity's pause, resume and
 * destroy callbacks.
 */
package com.elvivan.module.auth.activity

import app.vip.route.launchVipCenterForResult
import aop.ClickTracked
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.ActivitySetWallPagerVipRemindBinding
import app.switchconfig.SwitchConfigManager
import toast.ToastUtils2
import dagger.hilt.android.AndroidEntryPoint
import vodplayer.VodPlayerWrapper

@AndroidEntryPoint
@Route(path = "/auth/SetWallPagerVIPRemindActivity")
class SetWallPagerVIPRemindActivity :
    Hilt_SetWallPagerVIPRemindActivity<ActivitySetWallPagerVipRemindBinding>() {

    /**
     * ARouter fills this from the "orderFrom" extra; nothing in this class reads it.
     */
    @Autowired(name = "orderFrom")
    @JvmField
    var mOrderFrom: String? = null

    /**
     * ARouter injects this from the "data" extra. onCreate returns early when it is null, so the
     * `!!` reads in initView only run once it is set.
     */
    @Autowired(name = "data")
    @JvmField
    var mRelodingBean: ReloadingBean? = null

    override fun hasTitleBar(): Boolean {
        return !super.hasTitleBar()
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        mBinding.run {
            setOnClickListeners(pageFinish, startVipCenter)
            // Uses the built-in two-line text only when the remote config string is empty; any
            // non-empty value replaces it entirely.
            remindContent.text =
                if (SwitchConfigManager.wallPaperPromptOpenMembersContent.isEmpty())
                    "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
                else
                    SwitchConfigManager.wallPaperPromptOpenMembersContent
            videoPlayer.apply {
                setTXVodPlayer(VodPlayerWrapper(this@SetWallPagerVIPRemindActivity))
                setRenderMode(true)
                setLoop(true)
                setThumb(mRelodingBean!!.materialCoverImage)
                prepare(mRelodingBean!!.userReloadingVideoUrl)
            }
            // A single timestamp feeds both labels, so the clock and date can't straddle a minute
            // change; 2:05 pm shows as "14:05".
            val curTimeMills = TimeUtils.getNowMills()
            mobileTime.text = TimeUtils.millis2String(curTimeMills, "HH:mm")
            mobileDate.text =
                TimeUtils.millis2String(curTimeMills, "MM月dd日") + "  " + TimeUtils.getChineseWeek(
                    curTimeMills
                )
        }
    }


    @ClickTracked
    override fun onClick(v: View) {
        when (v.id) {
            R.id.page_finish -> {
                finish()
            }

            R.id.start_vip_center -> {
                openVipCenter()
            }
        }
    }

    /**
     * The launcher's callback gets the VIP center's result, and this page closes with that same
     * result code so its own caller sees the outcome.
     */
    fun openVipCenter() {
        launchVipCenterForResult(
            mStartActivityLauncher,
            { finishWithResult(it.resultCode) }
        )
    }

    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Block screenshots and screen recording unless the config allows them
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn)
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Without the bean the `!!` calls in initView would throw, so the page closes before any
        // of the layout is filled.
        if (null == mRelodingBean) {
            ToastUtils2.show("数据异常")
            finish()
            return
        }

        // Lets ImmersionBar pad the close-button row so it sits below the status bar.
        mBinding.pageFinish.apply {
            ImmersionBar.setTitleBar(this@SetWallPagerVIPRemindActivity, this)
        }

        // Light status-bar icons, drawn over the full-screen video.
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .init()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player once the page is gone; the looping video would otherwise keep its
        // resources.
        mBinding.videoPlayer.release()
    }

    /**
     * Paired with onResume so the looping video stops while the page is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        mBinding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.videoPlayer.resume()
    }
}
