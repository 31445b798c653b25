package com.elvivan.lib_common_new.widget.dialog

import aop.ClickTracked
import android.content.Context
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.Il1lill1I111il1_2
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.module.common_new.R
import com.elvivan.module.common_new.databinding.XpopupLoginUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import app.ui.extensions.ActivityRouter
import extensions.getViewColor
import extensions.getViewString

class LoginUserAgreementXPopup(context: Context) : CenterPopupView(context) {

    private var binding: XpopupLoginUserAgreementBinding? = null

    override fun getImplLayoutId() = R.layout.xpopup_login_user_agreement


    fun setOnStartLoginClickListener(listener: StartLoginClickListener?) {
        this.startLoginListener = listener
    }

    fun interface StartLoginClickListener {
        fun onClick()
    }

    @ClickTracked
    private fun startAgreementActivity(isAgreement: Boolean) {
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
            SpanUtils.IIlI1i1iiIi(agreementText)
                .liilIl1l11(getViewString(R.string.login_agreement_tips))
                .liilIl1l11(getViewString(com.elvivan.module.res.R.string.app_name))
                .liilIl1l11("《${getViewString(R.string.user_agreement)}》").i11iIiIIii1Ii1il(
                    Il1lill1I111il1_2.liilIl1l11(com.elvivan.module.res.R.color.theme_color),
                    false
                ) {
                    startAgreementActivity(true)
                }
                .liilIl1l11(getViewString(R.string.and))
                .liilIl1l11("《${getViewString(R.string.privacy_policy)}》")
                .i11iIiIIii1Ii1il(
                    Il1lill1I111il1_2.liilIl1l11(com.elvivan.module.res.R.color.theme_color),
                    false
                ) {
                    startAgreementActivity(false)
                }
                .I1IilIiili()
            agreementText.setHighlightColor(getViewColor(me.charity.core.R.color.transparent))
            cancelButton.setOnClickListener { dismiss() }
            startLoginButton.setOnClickListener {
                dismiss()
                startLoginListener?.onClick()
            }
        }
    }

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
