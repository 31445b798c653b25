/*
 * A centered popup that asks the user to accept the user agreement and the privacy policy.
 * SpanUtils builds the body from grey plain segments and two clickable titles, which report 1 or 2
 * through the agreement callback. The start and exit buttons dismiss the popup and then report
 * true or false through the popup callback. Callers register both callbacks through the setters,
 * and an unset callback is simply skipped.
 */
package com.elvivan.implement_module_servicecenter.widget.dialog

import android.content.Context
import android.view.View
import aop.ClickTracked
import com.blankj.utilcode.util.SpanUtils
import com.elvivan.implement_module_servicecenter.R
import com.elvivan.implement_module_servicecenter.databinding.XpopupUserAgreementBinding
import com.lxj.xpopup.core.CenterPopupView
import app.ui.extensions.getViewColor

class UserAgreementXPopup(context: Context) : CenterPopupView(context), View.OnClickListener {

    /** 协议点击回调：1 为用户协议，2 为隐私政策 */
    private var agreementClickListener: ((Int) -> Unit)? = null
    /**
     * Receives true from the start button and false from the exit button. It is invoked only after
     * the popup has been dismissed.
     */
    private var popupClickListener: ((Boolean) -> Unit)? = null

    override fun getImplLayoutId() = R.layout.xpopup_user_agreement

    override fun onCreate() {
        super.onCreate()
        val binding = XpopupUserAgreementBinding.bind(popupImplView)
        SpanUtils.with(binding.tvContent)
            .append("欢迎使用本产品！我们将通过")
            .setForegroundColor(getViewColor(R.color.c_999999))
            .append("《用户协议》")
            .setClickSpan(getViewColor(R.color.c_666666), false) {
                agreementClickListener?.invoke(1)
            }
            .append("与").setForegroundColor(getViewColor(R.color.c_999999))
            .append("《隐私政策》")
            .setClickSpan(getViewColor(R.color.c_666666), false) {
                agreementClickListener?.invoke(2)
            }
            .append("帮助你了解我们提供的服务，及收集、处理个人信息的方式。\n" +
                    "为了给您提供更好的服务，我们将会向您申请以下权限和信息:\n" +
                    "1.我们会申请系统设备权限收集国际移动设备识码以及收集其他设备信息如网络设备硬件地址，日志信息，用于识别设备，进行信息推送和安全风控。\n" +
                    "2.我们会申请存储权限，用于下载及缓存相关文件。\n" +
                    "3.上述权限以及摄像头、相册、存储空间敏感权限均不会默认或强制开启收集信息。您可以随时在系统中关闭授权，或进入APP内设置、取消。")
            .create()
        // A transparent highlight hides the default tint that would flash when a click span is
        // pressed.
        binding.tvContent.highlightColor = getViewColor(R.color.transparent)
        // Both buttons share the onClick method below, which tells them apart by view id.
        binding.startApp.setOnClickListener(this)
        binding.exitApp.setOnClickListener(this)
    }

    @ClickTracked
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_app -> {
                fun confirm() {
                    popupClickListener?.invoke(true)
                }
                // dismissWith runs the callback once dismissal finishes, so the caller acts only
                // after the popup is gone.
                dismissWith { confirm() }
            }
            R.id.exit_app -> {
                fun cancel() {
                    popupClickListener?.invoke(false)
                }
                dismissWith { cancel() }
            }
        }
    }

    fun setOnAgreementClickListener(listener: ((Int) -> Unit)? = null) {
        this.agreementClickListener = listener
    }

    fun setOnXPopupClickListener(listener: ((Boolean) -> Unit)? = null) {
        this.popupClickListener = listener
    }

    override fun getMaxHeight() = 0

    override fun getMaxWidth() = 0
}
