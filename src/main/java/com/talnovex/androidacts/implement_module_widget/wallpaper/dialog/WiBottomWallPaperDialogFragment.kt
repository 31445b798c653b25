/*
 * Each of the three rows passes its stored callback to choose, and the cancel row only dismisses.
 * Callbacks are read at tap time, so they may be set any time before the tap; a missing callback
 * just closes the dialog.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogBottomWallpaperBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * 设为壁纸：桌面、锁屏或同时设置，选中后关闭弹窗再回调。
 */
class WiBottomWallPaperDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiBottomWallPaperDialogFragment = WiBottomWallPaperDialogFragment()
    }

    private var onShowAd: (() -> Unit)? = null
    private var onLoadAd: (() -> Unit)? = null
    private var onHideAd: (() -> Unit)? = null

    /** 设为桌面 */
    fun setOnShowAd(listener: () -> Unit) { onShowAd = listener }

    /** 设为锁屏 */
    fun setOnLoadAd(listener: () -> Unit) { onLoadAd = listener }

    /** 同时设置 */
    fun setOnHideAd(listener: () -> Unit) { onHideAd = listener }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        cancelOnTouchOutside = true
        val binding = WiDialogBottomWallpaperBinding.inflate(inflater, container, false)
        // Each row uses the setter documented above it: launch uses setOnShowAd, lock screen uses
        // setOnLoadAd, and both use setOnHideAd.
        binding.setLaunch.setOnClickListener { choose(onShowAd) }
        binding.setLockScreen.setOnClickListener { choose(onLoadAd) }
        binding.setLaunchAndLockScreen.setOnClickListener { choose(onHideAd) }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    private fun choose(action: (() -> Unit)?) {
        // Dismissal is requested before the callback, so the dialog is already closing when the
        // callback runs.
        dismissAllowingStateLoss()
        action?.invoke()
    }
}
