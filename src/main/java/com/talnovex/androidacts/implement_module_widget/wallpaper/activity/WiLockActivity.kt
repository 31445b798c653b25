/*
 * Shows a lock screen on top of the keyguard. It registers as the LockScreenController listener
 * and fills a two-page ViewPager2 with entries that both carry AppSettings.CHARGE_URL. When page 0
 * is selected it binds that page's media; swiping to page 1 closes the activity shortly after.
 * While page 0 is showing, battery callbacks refresh it with a payload. videoView holds the last
 * bound player, which is released on every page change, on detach and on destroy. Launcher.start
 * clears any existing instance before opening a fresh one in a new task.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.activity

import com.alibaba.android.arouter.core.LogisticsCenter
import vodplayer.VodPlayerWrapper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityLockBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiFloatChargeAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiFloatChargeInfo
import com.elvivan.lib_common_new.widget.video.VideoView
import ad.rewardbanner.LockScreenController
import app.date.AppSettings
import java.util.Locale
import binding.ViewBindingHelper
import router.FragmentRegistry
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.base.activity.BaseVBActivity

/**
 * 锁屏
 */
@Route(path = "/widget/activity/WiLockActivity")
@AndroidEntryPoint
class WiLockActivity : BaseVBActivity<WiActivityLockBinding>(), LockScreenController.LockScreenListener {

    /**
     * Created in setupPager; until then every adapter?. call is skipped.
     */
    private var adapter: WiFloatChargeAdapter? = null
    /**
     * The video view of the page most recently bound by notifyPageSelected, kept only so it can be
     * released. It is null if that page had no laid-out holder.
     */
    private var videoView: VideoView? = null
    /**
     * loadChargeInfo refills this list and returns this same object to adapter.setList.
     */
    var chargeInfoList: MutableList<WiFloatChargeInfo> = ArrayList()

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lockScreenController = LockScreenController.getInstance()
        // Registering routes onBatteryChanged here. onDestroy clears the listener only if it still
        // points at this instance, so a newer instance's registration is not removed.
        lockScreenController?.listener = this
        ImmersionBar.with(this).navigationBarColor(me.charity.core.R.color.transparent).init()
        // setShowWhenLocked exists from API 27, so older versions fall back to the window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            setShowWhenLocked(true)
        else
            window?.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        // These two flags are added on every API level, unlike the show-when-locked choice above.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setupPager must run before setList because it creates the adapter; otherwise
        // adapter?.setList would do nothing.
        setupPager()
        adapter?.setList(loadChargeInfo(AppSettings.CHARGE_URL))
    }

    private fun setupPager() {
        adapter = WiFloatChargeAdapter()
        val binding = getViewBinding()
        binding?.let {
            val viewPager = it.vpContainer
            viewPager?.adapter = adapter
            // Every page change goes through this callback to notifyPageSelected.
            viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    notifyPageSelected(position)
                }
            })
        }
    }

    /**
     * Clears the list first, so repeated calls do not add to it. It then builds exactly two
     * entries that differ only in their second argument, 0 and 1, and both carry jsonData.
     */
    private fun loadChargeInfo(jsonData: String): Collection<WiFloatChargeInfo> {
        chargeInfoList.clear()
        chargeInfoList.add(
            WiFloatChargeInfo(
                "Lock", 0, false, jsonData
            )
        )
        chargeInfoList.add(
            WiFloatChargeInfo(
                "Lock", 1, false, jsonData
            )
        )
        return chargeInfoList
    }

    /**
     * Releasing the previous player first means at most one page's video is active.
     */
    private fun notifyPageSelected(position: Int) {
        videoView?.release()
        // On page 1 the activity finishes after 200 ms and returns before touching any views.
        if (1 == position) {
            // 滑到第二页时关闭锁屏
            window.decorView.postDelayed({
                finish()
            }, 200)
            return
        }
        val binding = getViewBinding()
        // The first child of ViewPager2 is its internal RecyclerView, which is where the page
        // holders are looked up.
        val recyclerView =
            binding?.vpContainer?.getChildAt(0) as RecyclerView
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position)
        val chargeInfo = adapter?.getItem(position)
        // If the page is not laid out yet, the holder is null. viewBinding and videoView are then
        // null, and nothing is shown.
        val viewBinding = if (null != viewHolder) {
            ViewBindingHelper.bind(
                viewHolder.itemView,
                WiFloatChargeViewBinding::class.java
            )
        } else null
        videoView = viewBinding?.videoView
        // A null or blank imagePic skips both the video and the thumbnail.
        chargeInfo?.imagePic?.let { url ->
            if (null != chargeInfo && !url.isBlank()) {
                // The check ignores case, so for example Clip.MP4 becomes clip.mp4 and plays as a
                // looping, muted video, while bg.png is only set as a thumbnail.
                if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    viewBinding?.videoView?.let {
                        it.setTXVodPlayer(
                            VodPlayerWrapper(
                                it.context
                            )
                        )
                        it.setLoop(true)
                        it.setRenderMode(0)
                        it.setMute(true)
                        it.setUrl(chargeInfo.imagePic)
                    }
                } else viewBinding?.videoView?.setThumb(url)
            }
        }
    }

    /**
     * The listener is cleared by identity; if another instance has already registered, that
     * registration is left in place.
     */
    override fun onDestroy() {
        super.onDestroy()
        val lockScreenController = LockScreenController.getInstance()
        if (lockScreenController?.listener === this) {
            lockScreenController.listener = null
        }
        releaseVideo()
    }

    /**
     * The player is also released when the window detaches, so it can run before onDestroy as
     * well.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseVideo()
    }

    /**
     * The battery values are not used here. Only while page 0 is current is that item refreshed,
     * with the updateBattery payload so the adapter can do a partial update.
     */
    override fun onBatteryChanged(context: Context, currentBattery: Float, chargerType: Int) {
        val binding = getViewBinding()
        val pos =
            binding?.vpContainer?.currentItem
        if (pos == 0) {
            adapter?.notifyItemChanged(0, "updateBattery")
        }
    }

    private fun releaseVideo() {
        videoView?.release()
    }

    companion object Launcher {

        /**
         * Any existing lock screen is finished first. LogisticsCenter.completion resolves the
         * destination class for an explicit intent, and FLAG_ACTIVITY_NEW_TASK lets a non-activity
         * context start it.
         */
        fun start(context: Context) {
            finishExisting()
            val postcard = FragmentRegistry.getInstance().build("/widget/activity/WiLockActivity")
            LogisticsCenter.completion(postcard)
            val intent = Intent(context, postcard.destination)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun finishExisting() {
            if (ActivityUtils.isActivityExistsInStack(WiLockActivity::class.java)) {
                // Finishes every activity above the existing instance and, because the first true
                // is passed, the instance itself, with animations.
                ActivityUtils.finishToActivity(WiLockActivity::class.java, true, true)
            }
        }
    }
}
