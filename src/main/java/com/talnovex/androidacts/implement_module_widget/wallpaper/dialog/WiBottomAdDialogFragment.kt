/*
 * Callers build the dialog with newInstance, set its text and callbacks, then show it.
 * createContentView reads the text fields when the view is made, so text set afterwards does not
 * reach a view that already exists.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogBottomAdBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * 底部提示弹窗（激励视频次数用完）：说明文字、确认和取消；点哪个按钮由调用方决定做什么。
 */
class WiBottomAdDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiBottomAdDialogFragment = WiBottomAdDialogFragment()
    }

    private var message: String? = null
    private var confirmText: String? = null
    private var cancelText: String? = null
    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun setMessage(message: String) { this.message = message }
    fun setConfirmText(text: String) { confirmText = text }
    fun setCancelText(text: String) { cancelText = text }
    fun setOnConfirmClick(listener: () -> Unit) { onConfirm = listener }
    fun setOnCancelClick(listener: () -> Unit) { onCancel = listener }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        cancelOnTouchOutside = true
        val binding = WiDialogBottomAdBinding.inflate(inflater, container, false)
        binding.tvAdTitle.text = message
        // A null confirm or cancel text keeps the layout's own label, while a null message leaves
        // the title empty.
        confirmText?.let { binding.tvSure.text = it }
        cancelText?.let { binding.cancel.text = it }
        // Neither button dismisses the dialog, so each callback must close it if needed; with no
        // callback set, a tap does nothing.
        binding.tvSure.setOnClickListener { onConfirm?.invoke() }
        binding.cancel.setOnClickListener { onCancel?.invoke() }
        return binding.root
    }
}
