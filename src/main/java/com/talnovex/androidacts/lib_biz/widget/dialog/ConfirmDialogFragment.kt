/*
 * A two-button confirm dialog: the caller gets it from newInstance, fills it through the setters,
 * then shows it. The setters only store values, and createContentView copies them into the views,
 * so they count only when called before the view is built. Each button runs its callback, then
 * closes the dialog.
 */
package com.talnovex.androidacts.lib_biz.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.lib_biz.databinding.BizDialogConfirmBinding

/**
 * 确认弹窗：标题、内容和两个按钮；点任一按钮先回调再关闭。
 */
class ConfirmDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): ConfirmDialogFragment = ConfirmDialogFragment()
    }

    /**
     * A null title or message leaves its text view empty, and a null button text keeps the
     * layout's own label.
     */
    private var title: String? = null
    private var message: String? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var onPositive: (() -> Unit)? = null
    private var onNegative: (() -> Unit)? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setPositiveButton(text: String, onClick: () -> Unit) {
        positiveText = text
        onPositive = onClick
    }

    fun setNegativeButton(text: String, onClick: () -> Unit) {
        negativeText = text
        onNegative = onClick
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Integer math multiplies before dividing: a 1080 px wide screen gives 1080 * 4 / 5 = 864
        // px.
        width = ScreenUtils.getScreenWidth() * 4 / 5
        val binding = BizDialogConfirmBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        positiveText?.let { binding.tvPositive.text = it }
        negativeText?.let { binding.tvNegative.text = it }
        // dismissAllowingStateLoss lets a tap that lands after the state is saved close the dialog
        // instead of throwing.
        binding.tvPositive.setOnClickListener {
            onPositive?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvNegative.setOnClickListener {
            onNegative?.invoke()
            dismissAllowingStateLoss()
        }
        return binding.root
    }
}
