/*
 * Shows the feedback web page and, once the page reports a submitted feedback, hands the user on
 * to the Unicorn customer-service chat. The page calls the submitFeedbackSuc handler with JSON.
 * That JSON is parsed into a ContactServiceIMBean and turned into a user-info JSON array by
 * buildUserInfoJson. The array and the bean's gid are then passed to startServiceChat. Whatever
 * the outcome of setting the user info, this activity then finishes.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.elvivan.implement_module_servicecenter.bean.ContactServiceIMBean
import com.elvivan.implement_module_servicecenter.databinding.ActivityContactServiceBinding
import com.elvivan.module.res.R
import com.qiyukf.nimlib.sdk.RequestCallback
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import org.json.JSONObject
import dagger.hilt.android.AndroidEntryPoint
import app.ui.extensions.getContextString
import app.ui.extensions.navigateTo
import sdk.SdkParams
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import toast.ToastUtils2

/**
 * 描述：联系客服
 */
@AndroidEntryPoint
@Route(path = "/servicecenter/mine/HelpAndServiceActivity")
class ContactServiceActivity: Hilt_ContactServiceActivity<ActivityContactServiceBinding>() {
    /**
     * Registers the current user with Unicorn, using data as the user-info JSON and customData as
     * the group that is passed on to the chat screen. Each of the three callbacks ends by
     * finishing this activity, so the feedback page is not left open behind the chat or after an
     * error.
     */
    fun startServiceChat(data: String?, customData: String?) {
        val userInfo = YSFUserInfo().apply {
            userId = UserInfoManager.userId.toString()
            this.data = data
        }
        Unicorn.setUserInfo(userInfo, object : RequestCallback<Void?> {
            override fun onSuccess(param: Void?) {
                // Opens the chat screen only after the user info is accepted, so the chat starts
                // with the user data attached. customData travels in the bundle under the key
                // serviceGroup.
                navigateTo(
                    "/servicecenter/mine/ServiceIMActivity",
                    bundleOf(
                        "serviceGroup" to customData
                    )
                )
                ActivityUtils.finishActivity(this@ContactServiceActivity)
            }

            // On a failure code or an exception, the error is logged and a toast is shown instead
            // of opening the chat.
            override fun onFailed(code: Int) {
                LogUtils.e(code)
                ToastUtils2.show("退款申请提交成功，我们将在1-3个工作日处理退款，节假日期间顺延，感谢您的理解和支持！")
                ActivityUtils.finishActivity(this@ContactServiceActivity)
            }

            override fun onException(exception: Throwable?) {
                LogUtils.e(exception.toString())
                ToastUtils2.show("退款申请提交成功，我们将在1-3个工作日处理退款，节假日期间顺延，感谢您的理解和支持！")
                ActivityUtils.finishActivity(this@ContactServiceActivity)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("联系客服")
        if (!SwitchConfigManager.isScreenRecordingOn && !SwitchConfigManager.isKolScreenRecordingOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        // Called before loadFeedbackPage, so the SDK is set up before the page can trigger
        // startServiceChat.
        Unicorn.initSdk()
        loadFeedbackPage()
    }

    private fun loadFeedbackPage() {
        val feedbackUrl =
            "https://pages.service.example/#/feedback?tenantCode=${SdkParams.getTenantCode()}&productId=${SdkParams.getProductId()}&token=${SdkParams.getToken()}&mobile=${UserInfoManager.mobile}&applicationId=${SdkParams.getApplicationId()}&os=${"android"}&country=${SdkParams.getCountry()}&channel=${SdkParams.getChannel()}"
        // 只记录 token 之前的部分
        LogUtils.d(feedbackUrl.substringBefore("&token="))
        mBinding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, progress: Int) {
                mBinding.progressBar.apply {
                    if (progress < 100) {
                        visibility = View.VISIBLE
                        this.progress = progress
                    } else {
                        this.progress = 100
                        visibility = View.GONE
                    }
                }
            }
        })
        with(mBinding.webView) {
            settings.domStorageEnabled = true
            loadUrl(feedbackUrl)
            // The page's JSON payload arrives as data, and the second callback argument is unused.
            registerHandler("submitFeedbackSuc") { data, _ ->
                handleSubmitFeedbackSuccess(data)
            }
        }
    }

    // 处理提交反馈成功的回调
    private fun handleSubmitFeedbackSuccess(data: String?) {
        LogUtils.d("submitFeedbackSuc:$data")
        // A null or empty payload shows an error toast and returns, so no chat is started.
        if (data.isNullOrEmpty()) {
            ToastUtils2.show("数据异常，请稍后再试")
            return
        }
        val beans = GsonUtils.fromJson(data, ContactServiceIMBean::class.java)
        // The whole bean feeds the custom fields, while its gid alone is passed on as the chat's
        // service group.
        startServiceChat(buildUserInfoJson(beans), beans.gid)
    }

    /**
     * Values are quoted as JSON strings. A null bean or a null field becomes the word null, so a
     * missing refundReason yields "value":"null".
     */
    fun buildUserInfoJson(contactServiceIMBean: ContactServiceIMBean?): String {
        // This is a resource id, turned into the app name text through getContextString below.
        val buildAppName = R.string.build_app_name
        // Builds an array of key/value objects by string concatenation. The first three entries
        // use fixed keys, and mobile_phone also sets hidden to false. The other eight entries add
        // a label equal to the key and set isCustomField to true. JSONObject.quote escapes each
        // value, so a name containing a quote, such as a"b, still yields valid JSON.
        val info = "[{" +
                "\"key\":\"real_name\", " + "\"value\":${JSONObject.quote(UserInfoManager.displayName)}}," +
                "{\"key\":\"mobile_phone\", \"hidden\":false, \"value\":${JSONObject.quote(UserInfoManager.mobile.toString())}}," +
                "{\"key\":\"avatar\", \"value\": ${JSONObject.quote(UserInfoManager.avatar.toString())}}," +
                "{\"key\":\"APP名称\", \"label\":\"APP名称\", \"value\":${JSONObject.quote(getContextString(buildAppName))}, \"isCustomField\":true}," +
                "{\"key\":\"用户id\", \"label\":\"用户id\", \"value\":${JSONObject.quote(UserInfoManager.userId.toString())}, \"isCustomField\":true}," +
                "{\"key\":\"注册时间\", \"label\":\"注册时间\", \"value\":${JSONObject.quote(UserInfoManager.userRegisterTimeFormat)}, \"isCustomField\":true}," +
                "{\"key\":\"会员开始时间\", \"label\":\"会员开始时间\", \"value\":${JSONObject.quote(UserInfoManager.userMemberStartTime)}, \"isCustomField\":true}," +
                "{\"key\":\"版本号\", \"label\":\"版本号\", \"value\":${JSONObject.quote(AppUtils.getAppVersionName())}, \"isCustomField\":true}," +
                "{\"key\":\"归因渠道\", \"label\":\"归因渠道\", \"value\":${JSONObject.quote(SdkParams.getChannel().toString())}, \"isCustomField\":true}," +
                "{\"key\":\"退款原因\", \"label\":\"退款原因\", \"value\":${JSONObject.quote(contactServiceIMBean?.refundReason.toString())}, \"isCustomField\":true}," +
                "{\"key\":\"联系电话\", \"label\":\"联系电话\", \"value\":${JSONObject.quote(contactServiceIMBean?.userMobile.toString())}, \"isCustomField\":true}" +
                "]"
        return info
    }

    // 处理手机返回键
    override fun onBackPressed() {
        // Follows the same back rule as the other pages: first the web history, and only then
        // finish.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            finish() // 如果没有可返回的页面，则退出Activity
        }
    }
}
