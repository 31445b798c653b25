/*
 * Shows a bottom-anchored dialog with a curved, cyclic hour/minute/second wheel and reports the
 * chosen time. createContentView creates the WiTimeWheelLayout, places it in the layout's
 * container and wires the buttons. On confirm, the wheel's selected hour, minute and second are
 * passed to an OnTimeSelectedListener, then the dialog closes.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import listener.OnTimeSelectedListener
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiTimePickViewDialogBinding
import com.talnovex.androidacts.implement_module_widget.widget.views.WiTimeWheelLayout
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import binding.ViewBindingHelper

class WiTimePickDialog  : BaseDialogFragment() {

    companion object {
        fun newInstance(): WiTimePickDialog {
            return WiTimePickDialog()
        }
    }

    private var listener: OnTimeSelectedListener? = null
    /**
     * Set in createContentView; no data or default selection is applied here, so the wheel's own
     * defaults decide what is shown.
     */
    var wheelLayout: WiTimeWheelLayout? = null

    /**
     * Passing null clears the listener, so later confirms report nothing.
     */
    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener?) {
        this.listener = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.wi_time_pick_view_dialog, container, false)
        val bind = ViewBindingHelper.bind(view, WiTimePickViewDialogBinding::class.java)
        wheelLayout = WiTimeWheelLayout(view.context).apply {
            setCurvedEnabled(true)
            setCyclicEnabled(true)
            setCurvedMaxAngle(90)
            setItemSpace(SizeUtils.dp2px(50f))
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
        val selectHour = wheelLayout?.getSelectedHour()
        val selectedMinute = wheelLayout?.getSelectedMinute()
        val selectedSecond = wheelLayout?.getSelectedSecond()
        // With the safe call, the arguments and their !! checks run only when a listener is set;
        // then all three values must be non-null.
        listener?.onTimeSelected(selectHour!!, selectedMinute!!, selectedSecond!!)
        dismiss()
    }

    /**
     * Closes without notifying the listener.
     */
    private fun onCancelClick() {
        dismiss()
    }
}
