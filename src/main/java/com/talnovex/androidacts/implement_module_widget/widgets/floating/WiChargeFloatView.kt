/*
 * Shows a full-screen charging overlay whose ViewPager2 holds two pages built from one image path.
 * updateMedia stops the current player and fills the adapter. Selecting page 0 plays a looping mp4
 * or shows a still image on that page's VideoView, and keeps that view in videoView. Selecting
 * page 1 hides the whole float window 200 ms later. bindContentView must run before anything else,
 * because it sets the binding that initPager attaches the adapter and page callback to.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.floating

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewpagerBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiFloatChargeAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiFloatChargeInfo
import com.talnovex.androidacts.lib_biz.widget.floatWindow.BaseFloatView
import com.elvivan.lib_common_new.widget.video.VideoView
import permission.FloatWindowHelper as ChargeFloatWindowHelper
import app.date.AppSettings
import binding.ViewBindingHelper
import vodplayer.VodPlayerWrapper
import java.util.Locale

/**
 * 作用：充电动画悬浮窗
 */

class WiChargeFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseFloatView(context, attrs) {

    /**
     * Null until bindContentView runs; every use is null-safe, so calls made before binding do
     * nothing.
     */
    private var binding: WiFloatChargeViewpagerBinding? = null
    private var adapter: WiFloatChargeAdapter? = null
    /**
     * The VideoView of the page last handled by playPage; pause, resume, stop and the voice
     * listener all act on it, and it stays null until page 0 is first selected.
     */
    private var videoView: VideoView? = null

    /**
     * Cleared and refilled by buildChargeInfos, so after updateMedia it holds exactly the two
     * entries for the latest path.
     */
    var list: MutableList<WiFloatChargeInfo> = ArrayList()

    fun updateMedia(
        batteryLevel: Float,
        imagePath: String,
    ) {
        // The old page's player is stopped before the list is replaced, so its video does not keep
        // running under the new content.
        stopVideo()
        adapter?.setList(buildChargeInfos(imagePath))
    }

    fun pauseVideo() {
        videoView?.pausePlay()
    }

    fun stopVideo() {
        videoView?.stopPlay()
    }

    /**
     * Both entries share the path; position 0 takes its voice flag from
     * AppSettings.IS_CHARGE_VOICE, while position 1 always has voice off and only serves as the
     * page whose selection hides the window.
     */
    private fun buildChargeInfos(imagePath: String): Collection<WiFloatChargeInfo> {
        list.clear()
        list.add(WiFloatChargeInfo("launch", 0, AppSettings.IS_CHARGE_VOICE, imagePath))
        list.add(WiFloatChargeInfo("launch", 1, false, imagePath))
        return list
    }

    override fun getLayoutRes(): Int = R.layout.wi_float_charge_viewpager

    fun notifyBatteryChanged() {
        // Only page 0 is refreshed, with the "updateBattery" payload handed to the adapter's bind;
        // while page 1 is shown the call does nothing.
        if (binding?.viewPager?.currentItem == 0) {
            adapter?.notifyItemChanged(0, "updateBattery")
        }
    }

    private fun playPage(position: Int) {
        stopVideo()
        // Swiping to the second page dismisses the overlay; the hide is posted on this view with a
        // 200 ms delay.
        if (1 == position) {
            postDelayed({
                ChargeFloatWindowHelper.hideFloatWindow()
            }, 200)
        } else {
            // ViewPager2 keeps its pages in an inner RecyclerView as child 0; the holder is null
            // if the page is not laid out yet, and then pagerView and videoView are null too.
            val childAt = binding?.viewPager?.getChildAt(0)
            val viewHolder = (childAt as RecyclerView).findViewHolderForAdapterPosition(position)
            val item = adapter?.getItem(position)
            val pagerView = viewHolder?.itemView?.let {
                ViewBindingHelper.getBinding(it, WiFloatChargeViewBinding::class.java)
            }
            videoView = pagerView?.videoView
            // videoView has already been updated, so a null item or path leaves that page showing
            // nothing new.
            val url = item?.imagePic ?: return
            if (!url.isBlank()) {
                // The suffix check ignores case: "Anim.MP4" plays as a looping video, while any
                // other path, such as ".png", is shown with setThumb on the same VideoView.
                if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    pagerView?.videoView?.apply {
                        setTXVodPlayer(VodPlayerWrapper(context))
                        setLoop(true)
                        setRenderMode(0)
                        // The voice flag is inverted for setMute, the same way the voice
                        // listener inverts isVoiceOn.
                        setMute(!item.isVoice)
                        startPlay(item.imagePic)
                    }
                } else {
                    pagerView?.videoView?.setThumb(url)
                }
            }
        }
    }

    override fun configureFloat(view: View?) {
        // Adding the navigation bar height lets the window reach behind that bar; for example, a
        // 2340-pixel screen and a 130-pixel bar give a height of 2470.
        val realHeight = BarUtils.getNavBarHeight()
        setFloatHeight(ScreenUtils.getScreenHeight() + realHeight)
        setFloatWidth(ScreenUtils.getScreenWidth())
        setFloatGravity(Gravity.CENTER)
    }

    private fun initPager() {
        adapter = WiFloatChargeAdapter()
        adapter?.mVoiceSwitchListener =
            object : WiFloatChargeAdapter.VoiceSwitchListener {
                // Reads videoView at call time, so a voice toggle affects whichever page was
                // played last; voice on means unmuted.
                override fun onVoiceChanged(isVoiceOn: Boolean) {
                    videoView?.setMute(!isVoiceOn)
                }
            }
        // If the binding is null, the adapter is still created but is never attached.
        binding?.apply {
            viewPager.apply {
                adapter = this@WiChargeFloatView.adapter
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        playPage(position)
                    }
                })
            }
        }
    }

    override fun bindContentView(view: View?) {
        binding = view?.let { ViewBindingHelper.getBinding(it, WiFloatChargeViewpagerBinding::class.java) }
        // Must come after the binding is set, since initPager wires the adapter onto
        // binding.viewPager.
        initPager()
    }

    fun resumeVideo() {
        videoView?.resumePlay()
    }

    /**
     * Builds fresh params on each call from the float fields set in configureFloat, and fetches
     * the WindowManager only the first time.
     */
    override fun createLayoutParams(): WindowManager.LayoutParams {
        if (windowManager == null) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        windowParams = WindowManager.LayoutParams()
        windowParams?.apply {
            height = floatHeight
            width = floatWidth
            gravity = floatGravity
            x = floatOffsetX
            y = floatOffsetY
            alpha = floatAlpha
            dimAmount = 0.0f
            // Not focusable, so key input stays with the app behind; not touch-modal, so touches
            // outside the window pass through; the two layout flags let the window extend over
            // system bar areas, matching the enlarged height.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            // API 26 and later only allow TYPE_APPLICATION_OVERLAY for overlays from apps; older
            // versions use TYPE_SYSTEM_ALERT.
            type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
            }
            format = PixelFormat.TRANSLUCENT
            windowAnimations = android.R.style.Animation_Toast
        }
        return windowParams!!
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops playback when the window is removed, so the player does not outlive the view.
        stopVideo()
    }
}
