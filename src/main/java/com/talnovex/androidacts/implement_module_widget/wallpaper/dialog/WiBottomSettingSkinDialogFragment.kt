/*
 * The two rows toggle their checkboxes, and the sure button reads both states and passes them to
 * the listener. The listener is read at tap time, so it can be set at any point before the tap.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogBottomSettingSkinBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * 设为皮肤：勾选微信、QQ，确定后回调所选；一个都没选时弹窗留着让用户再选。
 */
class WiBottomSettingSkinDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiBottomSettingSkinDialogFragment = WiBottomSettingSkinDialogFragment()
    }

    private var skinListener: ((wx: Boolean, qq: Boolean) -> Unit)? = null

    fun setSkinListener(listener: (wx: Boolean, qq: Boolean) -> Unit) { skinListener = listener }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        gravity = Gravity.BOTTOM
        cancelOnTouchOutside = true
        val binding = WiDialogBottomSettingSkinBinding.inflate(inflater, container, false)
        // Tapping anywhere on a row toggles its checkbox, so the whole row works as one control.
        binding.clChooseWx.setOnClickListener { binding.skinWx.toggle() }
        binding.clChooseQq.setOnClickListener { binding.skinQq.toggle() }
        binding.tvSure.setOnClickListener {
            val wx = binding.skinWx.isChecked
            val qq = binding.skinQq.isChecked
            // The listener runs on every tap, including when both values are false, so it must
            // handle that case itself.
            skinListener?.invoke(wx, qq)
            if (wx || qq) dismissAllowingStateLoss()
        }
        return binding.root
    }
}
