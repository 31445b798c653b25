/*
 * Shows a full-screen, translucent overlay that displays a skin, either as a muted looping mp4 or
 * as a still image. configureFloat sets the window size and a default alpha of 0.4. showSkin first
 * clears the previous content, then replaces that alpha with its first argument. The same clearing
 * runs when the view is detached.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.floating

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatSkinViewBinding
import com.talnovex.androidacts.lib_biz.widget.floatWindow.BaseFloatView
import binding.ViewBindingHelper
import vodplayer.VodPlayerWrapper
import java.util.Locale

/**
 * 作用：皮肤悬浮窗
 */
class WiSkinFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFloatView(context, attrs) {

    private var binding: WiFloatSkinViewBinding? = null

    override fun getLayoutRes(): Int = R.layout.wi_float_skin_view

    fun showSkin(
        batteryLevel: Float,
        imagePath: String
    ) {
        clearSkin()
        // The first argument becomes the overlay alpha, replacing the 0.4 set in configureFloat;
        // it is stored even when the early return below skips the display.
        floatAlpha = batteryLevel
        if (binding == null) return

        binding?.videoView?.apply {
            // A blank path skips video and reaches setThumb with that blank value; an mp4 path of
            // any case plays muted and returns before setThumb.
            if (!imagePath.isBlank()) {
                if (imagePath.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                    apply {
                        setTXVodPlayer(VodPlayerWrapper(context))
                        setLoop(true)
                        setRenderMode(0)
                        setMute(true)
                        startPlay(imagePath)
                    }
                    return
                }
            }
            setThumb(imagePath)
        }
    }

    override fun configureFloat(view: View?) {
        val realHeight = BarUtils.getNavBarHeight()
        floatHeight = ScreenUtils.getScreenHeight() + realHeight
        floatWidth = ScreenUtils.getScreenWidth()
        floatGravity = Gravity.CENTER
        floatAlpha = 0.4f
    }

    /**
     * Blanks the thumbnail and stops the player, so switching between a video skin and an image
     * skin never leaves both showing.
     */
    private fun clearSkin() {
        binding?.apply {
            videoView.apply {
                setThumb("")
                stopPlay()
            }
        }
    }

    override fun bindContentView(view: View?) {
        binding = view?.let { ViewBindingHelper.getBinding(it, WiFloatSkinViewBinding::class.java) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearSkin()
    }
}
