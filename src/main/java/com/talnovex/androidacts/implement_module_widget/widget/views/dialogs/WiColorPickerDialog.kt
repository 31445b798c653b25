package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import binding.ViewBindingHelper
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemColorPickerDialogBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/**
 * The editor's colour picker (background, title or border colour): a colour wheel with alpha and
 * brightness bars; confirming hands the colour, as #AARRGGBB, back with the action it was opened
 * for.
 */
class WiColorPickerDialog : BaseDialogFragment() {
    /** Hears the colour picked, with the action (EditUpPresenter.ACTION_*) that says which colour it is. */
    interface ColorPickerCallback {
        fun onUpdateByType(colorValue: String?, type: String)
    }

    private var callback: ColorPickerCallback? = null
    private var action: String = ""

    fun setCallback(callback: ColorPickerCallback, action: String) {
        this.callback = callback
        this.action = action
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        gravity = Gravity.BOTTOM
        width = ViewGroup.LayoutParams.MATCH_PARENT
        cancelOnTouchOutside = true
        val view = inflater.inflate(R.layout.wi_item_color_picker_dialog, container, false)
        ViewBindingHelper.bind(view, WiItemColorPickerDialogBinding::class.java).apply {
            colorPickerView.attachAlphaSlider(alphaSlideBar)
            colorPickerView.attachBrightnessSlider(brightnessSlideBar)
            colorPickerView.setColorListener(ColorEnvelopeListener { envelope, _ ->
                alphaTileView.setPaintColor(envelope.color)
            })
            cancel.setOnClickListener { dismiss() }
            tvSure.setOnClickListener {
                callback?.onUpdateByType("#" + colorPickerView.colorEnvelope.hexCode, action)
                dismiss()
            }
        }
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(): WiColorPickerDialog = WiColorPickerDialog()
    }
}
