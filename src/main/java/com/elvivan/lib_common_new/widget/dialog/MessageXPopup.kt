/*
 * setContent stores the texts, and they are copied to the views only in onCreate. So setContent
 * has to be called before the popup builds its views. Each button first closes the popup and then
 * reports to the listener, which is optional: without one, a button only closes the popup.
 */
package com.elvivan.lib_common_new.widget.dialog

import android.content.Context
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.XpopupMessageBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * A title, a message and two buttons; the listener hears true for the confirm button and false
 * for cancel, and either closes the popup.
 */
class MessageXPopup(context: Context) : CenterPopupView(context) {
    private var title: String? = null
    private var content: String? = null
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var listener: ((Boolean) -> Unit)? = null

    override fun getImplLayoutId() = R.layout.xpopup_message

    /**
     * A null argument leaves the matching view without text.
     */
    fun setContent(title: String?, content: String?, cancel: String?, confirm: String?) {
        this.title = title
        this.content = content
        this.cancelText = cancel
        this.confirmText = confirm
    }

    fun setOnMessageClickListener(listener: (agree: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun onCreate() {
        super.onCreate()
        XpopupMessageBinding.bind(popupImplView).apply {
            messageTitle.text = title
            messageContent.text = content
            messageCancel.text = cancelText
            messageConfirm.text = confirmText
            // dismiss starts the closing before the listener hears the choice, so the callback
            // runs while the popup is still on its way out.
            messageCancel.setOnClickListener { dismiss(); listener?.invoke(false) }
            messageConfirm.setOnClickListener { dismiss(); listener?.invoke(true) }
        }
    }
}
