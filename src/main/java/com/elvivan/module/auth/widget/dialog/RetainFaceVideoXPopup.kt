package com.elvivan.module.auth.widget.dialog

import android.content.Context
import com.bumptech.glide.Glide
import com.elvivan.module.auth.R
import com.elvivan.module.auth.databinding.XpopupRetainFaceVideoBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 视频挽留弹窗: the made video (its cover until it plays), a button to open VIP and save it, and a
 * close image. Each callback returns whether the popup dismisses after the click.
 */
class RetainFaceVideoXPopup(context: Context) : CenterPopupView(context) {

    interface OnRetainViewClickListener {
        fun onExitClick(): Boolean
        fun onWatchAdClick(): Boolean
    }

    private var binding: XpopupRetainFaceVideoBinding? = null
    private var listener: OnRetainViewClickListener? = null
    private var cover: String? = null
    private var video: String? = null

    fun setOnRetainViewClickListener(listener: OnRetainViewClickListener) {
        this.listener = listener
    }

    /** Applied now when the popup is built, else when it is. */
    fun setCover(cover: String?, video: String?) {
        this.cover = cover
        this.video = video
        showCover()
    }

    /** The close image asks the listener whether to leave. */
    fun handleBackImageClick() {
        binding?.xpopupClose?.setOnClickListener { if (listener?.onExitClick() == true) dismiss() }
    }

    override fun getImplLayoutId(): Int = R.layout.xpopup_retain_face_video

    override fun onCreate() {
        super.onCreate()
        binding = XpopupRetainFaceVideoBinding.bind(popupImplView).apply {
            startVip.setOnClickListener { if (listener?.onWatchAdClick() == true) dismiss() }
        }
        showCover()
    }

    override fun onDismiss() {
        super.onDismiss()
        binding?.videoPlayer?.stopPlayback()
    }

    private fun showCover() {
        val b = binding ?: return
        Glide.with(b.vipBackImage).load(cover).into(b.vipBackImage)
        video?.let {
            b.videoPlayer.setVideoPath(it)
            b.videoPlayer.start()
        }
    }
}
