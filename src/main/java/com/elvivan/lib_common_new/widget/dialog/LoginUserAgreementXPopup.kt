/*
 * Shows a centered dialog asking the user to accept the user agreement and privacy policy before
 * logging in. onCreate builds one line of text with two clickable titles that open the agreement
 * screen with type 1 or 2. It wires cancel to close the dialog, and start-login to close it and
 * then call the listener given to setOnStartLoginClickListener. The listener is cleared in
 * onDestroy.
 */
package com.elvivan.lib_common_new.widget.dialog

import aop.ClickTracked
import android.content.Context
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.XpopupLoginUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import app.ui.extensions.ActivityRouter
import app.ui.extensions.getViewColor
import app.ui.extensions.getViewString

class LoginUserAgreementXPopup(context: Context) : CenterPopupView(context) {

    private var binding: XpopupLoginUserAgreementBinding? = null

    override fun getImplLayoutId() = R.layout.xpopup_login_user_agreement


    fun setOnStartLoginClickListener(listener: StartLoginClickListener?) {
        this.startLoginListener = listener
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface StartLoginClickListener {
        fun onClick()
    }

    @ClickTracked
    private fun startAgreementActivity(isAgreement: Boolean) {
        // Both documents open the same route, distinguished only by the type extra: 1 for the
        // agreement, 2 for the policy.
        if (isAgreement) {
            // 用户协议
            ActivityRouter.open(this, "/servicecenter/entrance/AgreementActivity", bundleOf("type" to 1))
        } else {
            // 隐私政策
            ActivityRouter.open(this, "/servicecenter/entrance/AgreementActivity", bundleOf("type" to 2))
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = XpopupLoginUserAgreementBinding.bind(popupImplView)
        binding!!.apply {
            // setClickSpan applies to the piece appended just before it, so only the two bracketed
            // titles are clickable, drawn in the theme color without underline.
            SpanUtils.with(agreementText)
                .append(getViewString(R.string.login_agreement_tips))
                .append(getViewString(com.elvivan.module.res.R.string.app_name))
                .append("《${getViewString(R.string.user_agreement)}》").setClickSpan(
                    ColorUtils.getColor(com.elvivan.module.res.R.color.theme_color),
                    false
                ) {
                    startAgreementActivity(true)
                }
                .append(getViewString(R.string.and))
                .append("《${getViewString(R.string.privacy_policy)}》")
                .setClickSpan(
                    ColorUtils.getColor(com.elvivan.module.res.R.color.theme_color),
                    false
                ) {
                    startAgreementActivity(false)
                }
                .create()
            // A transparent highlight stops a tapped span from leaving a colored background.
            agreementText.setHighlightColor(getViewColor(me.charity.core.R.color.transparent))
            cancelButton.setOnClickListener { dismiss() }
            startLoginButton.setOnClickListener {
                // The dialog closes before the callback runs, so the login flow starts with it
                // already dismissed.
                dismiss()
                startLoginListener?.onClick()
            }
        }
    }

    /**
     * Initialized at construction even though it is declared after onCreate, so it is null until a
     * listener is set.
     */
    private var startLoginListener: StartLoginClickListener? = null

    override fun onDestroy() {
        super.onDestroy()
        setOnStartLoginClickListener(null)
    }

    override fun getMaxHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return 0
    }
}
