/*
 * Shows a bottom-anchored dialog with a curved, cyclic wheel of seven fixed interval labels and
 * reports the user's choice. createContentView builds the wheel, places it in the layout's
 * container and wires the two buttons. On confirm, the wheel's current position and label are
 * read, the label is turned into milliseconds by toMillis, and all three go to the registered
 * listener before the dialog closes. createContentView must run before confirm can be handled.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiNumberPickViewDialogBinding
import com.talnovex.androidacts.lib_biz.pickview.OptionWheelLayout
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import binding.ViewBindingHelper

class WiOptionPickDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiOptionPickDialog {
            return WiOptionPickDialog()
        }
    }
    
    /**
     * Nothing is reported on confirm while this is null.
     */
    private var listener: OnOptionSelectedListener? = null
    /**
     * Assigned in createContentView; onConfirmClick reads it with !!, so it is only usable after
     * the view exists.
     */
    var wheelLayout: OptionWheelLayout? = null

    interface OnOptionSelectedListener {
        /**
         * loopTime is nullable in the signature, but this dialog always passes a value, because
         * toMillis has an else branch.
         */
        fun onOptionSelected(position: Int, item: String, loopTime: Long?)
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }
    
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_number_pick_view_dialog, container, false)
        val bind = ViewBindingHelper.bind(view, WiNumberPickViewDialogBinding::class.java)
        // List order defines the position sent on confirm, and each label must match a toMillis
        // key exactly, or it is treated as 10 minutes.
        val options = ArrayList<String>()
        options.add("5分钟")
        options.add("10分钟")
        options.add("25分钟")
        options.add("30分钟")
        options.add("1小时")
        options.add("2小时")
        options.add("1天")

        // Cyclic mode lets the wheel wrap from the last label back to the first; position 0
        // preselects the first label.
        wheelLayout = OptionWheelLayout(view.context).apply {
            setCurvedEnabled(true)
            setCyclicEnabled(true)
            setCurvedMaxAngle(90)
            setItemSpace(SizeUtils.dp2px(50f))
            setData(options)
            setDefaultPosition(0)
        }
        bind.wheelContainer.let {
            // Clearing first keeps exactly one wheel in the container if the view is built again.
            it.removeAllViews()
            it.addView(wheelLayout)
        }
        
        // Full screen width plus bottom gravity makes the window behave like a bottom sheet.
        width = ScreenUtils.getScreenWidth()
        gravity = Gravity.BOTTOM
        cancelOnTouchOutside = true
        windowAnimations = R.style.wi_bottomToTopAnim

        bind.confirm.setOnClickListener { onConfirmClick() }
        bind.cancel.setOnClickListener { onCancelClick() }
        return view
    }

    private fun onConfirmClick() {
        val position = wheelLayout!!.wheelView.currentPosition
        val selectedItem: String = wheelLayout!!.wheelView.getCurrentItem()
        
        // For example, "1小时" gives 60 * 60 * 1000 = 3,600,000.
        val value = toMillis(selectedItem)
        listener?.onOptionSelected(position, selectedItem, value)
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }

    // Maps an option label to its interval in milliseconds; unknown labels fall back to 10 minutes.
    private fun toMillis(text: String): Long {
        // The L suffix makes each product a Long; "1天" gives 24 * 60 * 60 * 1000 = 86,400,000.
        return when (text) {
            "5分钟" -> 5 * 60 * 1000L
            "10分钟" -> 10 * 60 * 1000L
            "25分钟" -> 25 * 60 * 1000L
            "30分钟" -> 30 * 60 * 1000L
            "1小时" -> 60 * 60 * 1000L
            "2小时" -> 120 * 60 * 1000L
            "1天" -> 24 * 60 * 60 * 1000L
            else -> 10 * 60 * 1000L
        }
    }
}
