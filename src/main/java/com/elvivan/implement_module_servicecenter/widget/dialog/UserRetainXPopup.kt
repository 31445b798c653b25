/*
 * Both buttons in the popup layout share this view as their click listener. onClick tells them
 * apart by id and passes the choice to the stored callback.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import android.view.View
import com.elvivan.implement_module_servicecenter.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Shown when the user refuses the agreement: agreeing after all reports true, leaving reports
 * false.
 */
class UserRetainXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    private var popupClickListener: ((Boolean) -> Unit)? = null

    override fun getImplLayoutId() = R.layout.xpopup_user_retain

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<View>(R.id.start_app).setOnClickListener(this)
        popupImplView.findViewById<View>(R.id.exit_app).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // dismissWith runs the callback after the popup has closed, so the caller acts once it
            // is gone. With no listener set, either button only closes the popup.
            R.id.start_app -> dismissWith { popupClickListener?.invoke(true) }
            R.id.exit_app -> dismissWith { popupClickListener?.invoke(false) }
        }
    }

    fun setOnXPopupClickListener(listener: ((Boolean) -> Unit)? = null) {
        this.popupClickListener = listener
    }
}
