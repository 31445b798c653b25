/*
 * Shows a success message in a dialog four fifths of the screen wide. The icon, title and
 * description are set on the instance before it is shown, and createContentView reads them once,
 * so a setter called after the view is built changes nothing on screen. The confirm button
 * dismisses the dialog even after state is saved.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.lib_biz.databinding.BizDialogSuccessBinding

/**
 * 成功提示弹窗：图标、标题、说明和“知道了”按钮，点外面也能关掉。
 */
class SuccessDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): SuccessDialogFragment = SuccessDialogFragment()
    }

    @DrawableRes
    private var icon = 0
    private var title: String? = null
    private var desc: String? = null

    fun setIcon(@DrawableRes icon: Int) {
        this.icon = icon
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setDesc(desc: String) {
        this.desc = desc
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Integer arithmetic: a 1080-pixel-wide screen gives 864.
        width = ScreenUtils.getScreenWidth() * 4 / 5
        cancelOnTouchOutside = true
        val binding = BizDialogSuccessBinding.inflate(inflater, container, false)
        // A zero icon leaves the image that the layout declares.
        if (icon != 0) binding.ivIcon.setImageResource(icon)
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        binding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
