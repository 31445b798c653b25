/*
 * Fills three text fields from SmokeSettingsPrefs when the view is built and, on confirm, passes
 * the trimmed texts to the listener before closing. The dialog stores nothing itself: keeping the
 * values is up to the listener, and with no listener set, confirm only closes the dialog.
 */
package com.talnovex.androidacts.implement_module_widget.widget.views.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiDialogSmokeSettingBinding
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment
import util.SmokeSettingsPrefs

/**
 * The quit-smoking counter's settings: the brand, price and nicotine amount of one cigarette,
 * shown as stored. Confirming hands them back; a price or amount that is not a number goes back
 * blank, so the stored one stays.
 */
class WiSmokeSettingDialog : BaseDialogFragment() {
    /**
     * brand always arrives as a trimmed string, possibly empty; price and amount arrive as null
     * when their text does not parse as a number.
     */
    interface SmokeSettingDialogListener {
        fun onSettingChanged(brand: String?, price: String?, amount: String?)
    }

    private var listener: SmokeSettingDialogListener? = null

    fun setListener(listener: SmokeSettingDialogListener) {
        this.listener = listener
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        gravity = Gravity.BOTTOM
        width = ViewGroup.LayoutParams.MATCH_PARENT
        cancelOnTouchOutside = true
        val bind = WiDialogSmokeSettingBinding.inflate(inflater, container, false)
        bind.etBrand.setText(SmokeSettingsPrefs.getBrand())
        bind.etPrice.setText(SmokeSettingsPrefs.getUnitPrice())
        bind.etAmount.setText(SmokeSettingsPrefs.getUnitAmount())
        bind.cancel.setOnClickListener { dismiss() }
        bind.tvSure.setOnClickListener {
            val price = bind.etPrice.text.toString().trim()
            val amount = bind.etAmount.text.toString().trim()
            listener?.onSettingChanged(
                bind.etBrand.text.toString().trim(),
                price.takeIf { it.toDoubleOrNull() != null },
                amount.takeIf { it.toDoubleOrNull() != null }
            )
            dismiss()
        }
        return bind.root
    }

    companion object {
        @JvmStatic
        fun newInstance(): WiSmokeSettingDialog = WiSmokeSettingDialog()
    }
}
