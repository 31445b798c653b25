package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogWidgetBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * How to add a widget by hand, for launchers that can't pin one: the steps, a link to the
 * tutorial page and a button that closes the guide.
 */
class WiWidgetDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiWidgetDialogFragment = WiWidgetDialogFragment()
    }

    private var onOpenWeb: (() -> Unit)? = null

    /** What the tutorial link does. */
    fun setOnOpenWeb(listener: () -> Unit) {
        onOpenWeb = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        width = ScreenUtils.getScreenWidth() * 4 / 5
        val binding = WiDialogWidgetBinding.inflate(inflater, container, false)
        binding.tvTutorial.setOnClickListener {
            onOpenWeb?.invoke()
            dismissAllowingStateLoss()
        }
        binding.tvConfirm.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
