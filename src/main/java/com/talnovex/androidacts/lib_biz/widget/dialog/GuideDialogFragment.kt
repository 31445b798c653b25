/*
 * A full-screen guide layer shown as a dialog fragment: the setters store sizes and positions in
 * dp and drawable ids, and createContentView turns them into views. In full-screen mode it shows
 * only the background image. Otherwise it places the finger and content images by margins and
 * centres the tip text on textX after layout. A tap on the root closes it in either mode, whatever
 * guideCancelable says, while guideCancelable sets isCancelable and cancelOnTouchOutside.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.lib_biz.databinding.BizDialogGuideBinding

/**
 * 新手引导：全屏透明弹层，按 dp 坐标摆放手指、提示文字和内容图；全屏模式只铺一张背景图。点任意处关闭。
 */
class GuideDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): GuideDialogFragment = GuideDialogFragment()
    }

    /**
     * Defaults: cancelable, placed mode, every size and position 0 dp, and drawable 0, which place
     * treats as no image and hides.
     */
    private var guideCancelable = true
    private var fullScreen = false
    private var tipText: String? = null
    private var fingerWidth = 0f
    private var fingerHeight = 0f
    private var fingerX = 0f
    private var fingerY = 0f
    private var textX = 0f
    private var textY = 0f
    private var contentWidth = 0f
    private var contentHeight = 0f
    @DrawableRes private var fingerImage = 0
    @DrawableRes private var contentImage = 0
    @DrawableRes private var backgroundImage = 0

    fun setGuideCancelable(cancelable: Boolean) { guideCancelable = cancelable }
    fun setFullScreen(fullScreen: Boolean) { this.fullScreen = fullScreen }
    fun setTipText(text: String) { tipText = text }
    fun setFingerWidth(dp: Float) { fingerWidth = dp }
    fun setFingerHeight(dp: Float) { fingerHeight = dp }
    fun setFingerX(dp: Float) { fingerX = dp }
    fun setFingerY(dp: Float) { fingerY = dp }
    fun setTextX(dp: Float) { textX = dp }
    fun setTextY(dp: Float) { textY = dp }
    fun setContentWidth(dp: Float) { contentWidth = dp }
    fun setContentHeight(dp: Float) { contentHeight = dp }
    fun setFingerImage(@DrawableRes res: Int) { fingerImage = res }
    fun setContentImage(@DrawableRes res: Int) { contentImage = res }
    fun setBackgroundImage(@DrawableRes res: Int) { backgroundImage = res }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isCancelable = guideCancelable
        cancelOnTouchOutside = guideCancelable
        val binding = BizDialogGuideBinding.inflate(inflater, container, false)
        if (fullScreen) {
            binding.ivBackground.setImageResource(backgroundImage)
            binding.ivFinger.visibility = View.GONE
            binding.ivContent.visibility = View.GONE
            binding.tvTip.visibility = View.GONE
        } else {
            binding.ivBackground.visibility = View.GONE
            place(binding.ivFinger, fingerImage, fingerX, fingerY, fingerWidth, fingerHeight)
            // The content sits above the finger, ending at its left edge, so the tip to its right stays clear.
            place(binding.ivContent, contentImage, fingerX - contentWidth, fingerY - contentHeight, contentWidth, contentHeight)
            // textX is the text's centre, textY its top.
            binding.tvTip.text = tipText
            // dp2px rounds to whole pixels: textY 100 dp on a density-3 screen puts the text's top
            // at 300 px.
            binding.tvTip.y = SizeUtils.dp2px(textY).toFloat()
            // The text's width is known only after layout, so the centring waits for a post: textX
            // 180 dp at density 3 with a 200 px wide text gives x = 540 - 100 = 440.
            binding.tvTip.post { binding.tvTip.x = SizeUtils.dp2px(textX) - binding.tvTip.width / 2f }
        }
        binding.root.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    /**
     * A negative x or y is clamped to 0, which shifts the view rather than cropping it: fingerX 50
     * dp with contentWidth 80 dp gives x = -30, so the content starts at the left edge and
     * overlaps the finger instead of ending at it.
     */
    private fun place(view: android.widget.ImageView, @DrawableRes res: Int, x: Float, y: Float, w: Float, h: Float) {
        if (res == 0) {
            view.visibility = View.GONE
            return
        }
        view.setImageResource(res)
        // With no gravity set, these params place the view from the top-left corner, so the
        // margins act as its x and y.
        view.layoutParams = FrameLayout.LayoutParams(SizeUtils.dp2px(w), SizeUtils.dp2px(h)).apply {
            leftMargin = SizeUtils.dp2px(x.coerceAtLeast(0f))
            topMargin = SizeUtils.dp2px(y.coerceAtLeast(0f))
        }
    }
}
