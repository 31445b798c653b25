/*
 * Hosts a bridge WebView page for subscribing to or unsubscribing from a ring membership, then
 * reports the outcome back to the caller. onCreate needs a stored mobile number first. It then
 * either loads the unsubscribe URL directly (mType 1) or calls RingSignPresenter.onFinish; the
 * subscribe page itself is loaded from onRingInfo. The page reports back through registered JS
 * handlers, which drive OrderPayPresenter and RingSignPresenter, whose results return through this
 * class's RingOrderListener overrides. memberResult, ringInfo, subscribeState and retryCount are
 * shared across these callbacks, and finishWithResult turns subscribeState into the activity
 * result.
 */
package com.elvivan.module.ringring.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.os.bundleOf
import aop.ClickTracked
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.gyf.immersionbar.ImmersionBar
import com.elvivan.lib_login.activity.RingLoginActivity
import com.elvivan.lib_vip.activity.VIPCenterActivity
import com.elvivan.module.res.R
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingMemberSubscribeResultBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.elvivan.module.ringring.databinding.ActivityRingBinding
import servicecenter.config.PageConfig
import ring.listener.RingCallbacks
import dagger.hilt.android.AndroidEntryPoint
import app.error.map.ErrorMapper
import mvp.BasePresenter
import app.pay.api.OrderPayPresenter
import app.ring.sign.RingSignPresenter
import toast.ToastUtils2
import user.SignSwitch
import app.switchconfig.UserInfoManager

@AndroidEntryPoint
@Route(path = "/ring/RingSubscribeActivity")
class RingSubscribeActivity : Hilt_RingSubscribeActivity<ActivityRingBinding, RingCallbacks.RingOrderListener>(), RingCallbacks.RingOrderListener {

    @JvmField
    @Autowired(name = "orderFrom")
    var mOrderFrom: String? = null

    @JvmField
    @Autowired(name = "type")
    var mType: Int = 0

    /**
     * Last result parsed from openResultCallback. Its isCanGoBack flag decides whether the close
     * button steps back in the WebView and whether a successful subscription closes the screen
     * after 300 ms.
     */
    private var memberResult: RingMemberSubscribeResultBean? = null

    private var ringInfo: RingInfoBean? = null

    @JvmField
    @Autowired(name = "goodsType")
    var mGoodsType = 0

    @JvmField
    @Autowired(name = "unSubscribe_Url")
    var mUnSubscribeUrl: String? = null

    @JvmField
    @Autowired(name = "functionPage")
    var mFunctionPage: String? = null

    @JvmField
    @Autowired(name = "function")
    var mFunction: String? = null

    var retryCount = 0

    /**
     * -1000 means no result yet. openResultCallback sets 0, -2 or -1, and only 0 makes
     * finishWithResult report RESULT_OK and mark the user as subscribed.
     */
    private var subscribeState: Int = -1000

    /**
     * Main-thread handler used for the order-status polling in onOrderStatus; onDestroy clears its
     * pending callbacks.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    override fun createPresenters(): List<BasePresenter<RingCallbacks.RingOrderListener>> {
        // Both presenters are later fetched from presenterMap by class name, and every call on
        // them goes through an as? cast, so a missing entry turns that call into a no-op.
        return mutableListOf<BasePresenter<RingCallbacks.RingOrderListener>>(
            OrderPayPresenter(),
            RingSignPresenter()
        )
    }

    override fun hasTitleBar(): Boolean {
        // Inverts whatever the base class reports by default.
        return !super.hasTitleBar()
    }

    @ClickTracked
    override fun onClick(v: View) {
        // The close button acts as web back only while the page has history and the last subscribe
        // result allows it; otherwise the screen finishes with the current subscribeState.
        if (mBinding.bridgeWebView.canGoBack() && memberResult?.isCanGoBack == true) {
            mBinding.bridgeWebView.goBack()
            return
        }
        finishWithResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        setOnClickListeners(mBinding.pageFinish)
        val phone = UserInfoManager.mobile
        // Without a mobile number nothing is loaded yet; login runs first and, on success,
        // continues with the same onFinish step as the subscribe branch.
        if (phone.isNullOrEmpty()) {
            openLoginPage()
        } else {
            if (mType == 1) {
                // This check is needed because loadSubscribeUrl would otherwise append its query
                // parameters to the literal text "null".
                if (mUnSubscribeUrl.isNullOrEmpty()) {
                    showToast("数据异常")
                    finishWithResult()
                    return
                }
                loadSubscribeUrl(null)
            } else {
                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onFinish()
            }
        }
    }

    fun openLoginPage() {
        // On RESULT_OK the flow resumes through onFinish. Any other code is passed to setResult,
        // but finishWithResult then sets RESULT_OK or RESULT_CANCELED again from subscribeState.
        mStartActivityLauncher.launch(Intent(this, RingLoginActivity::class.java).putExtras(bundleOf())) { resultCode, _ ->
            if (resultCode == RESULT_OK) {
                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onFinish()
            } else {
                setResult(resultCode)
                finishWithResult()
            }
        }
    }

    override fun onRingInfo(ringInfo: RingInfoBean?) {
        // With null ring info there is nothing to subscribe to. Unsubscribe mode just closes,
        // while subscribe mode opens the VIP center and passes its result code through unchanged.
        if (ringInfo == null) {
            if (mType == 1) {
                showToast("没有订阅信息")
                finish()
            } else {
                mStartActivityLauncher.launch(
                    Intent(this, VIPCenterActivity::class.java).putExtras(bundleOf("orderFrom" to mOrderFrom))
                ) { resultCode, _ ->
                    setResult(resultCode)
                    finish()
                }
            }
            return
        } else {
            // Missing functionPage or function extras fall back to the titles configured for
            // mOrderFrom (index 0 for the page, index 1 for the function) before they are reported
            // to the sign presenter.
            val defaultPageData = PageConfig.getTitles(mOrderFrom)
            if (mFunctionPage.isNullOrEmpty()) {
                mFunctionPage = defaultPageData[0]
            }
            if (mFunction.isNullOrEmpty()) {
                mFunction = defaultPageData[1]
            }
            (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onResult(
                mFunctionPage, mFunction
            )
        }
        // ringInfo is stored before loading because the JS handlers and loadUrl read its id,
        // goodsType, belong and orderNo.
        this.ringInfo = ringInfo
        loadSubscribeUrl(ringInfo)
    }

    fun loadSubscribeUrl(bean: RingInfoBean?) {
        // Parameters are joined with "&", so both base URLs must already carry a query string. For
        // example, ".../sub?id=7" becomes
        // ".../sub?id=7&tel=<mobile>&appName=<app>&host_number=0&device_no=<no>&timeStamp=<ms>",
        // and the timestamp changes on every load.
        val url = if (mType == 1) {
            "$mUnSubscribeUrl&tel=${UserInfoManager.mobile}&appName=${
                getString(R.string.app_name)
            }"
        } else {
            bean?.let {
                "${it.subscribeUrl}&tel=${UserInfoManager.mobile}&appName=${
                    getString(R.string.app_name)
                }&host_number=0&device_no=${it.deviceNo}&timeStamp=${System.currentTimeMillis()}"
            }
        }
        // Only a null bean in subscribe mode yields null here, because the unsubscribe template
        // always produces text; that is why onCreate checks mUnSubscribeUrl first.
        if (url.isNullOrEmpty()) {
            showToast("数据异常")
            finishWithResult()
            return
        }
        mBinding.bridgeWebView.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    mBinding.waitingProgress.apply {
                        // The bar is shown while loading and hidden once progress reaches 100.
                        if (newProgress < 100) {
                            visibility = View.VISIBLE
                            progress = newProgress
                        } else {
                            progress = 100
                            visibility = View.GONE
                        }
                    }
                }
            }
            settings.domStorageEnabled = true
            LogUtils.d(url)
            loadUrl(url)
            // The page calls this after a subscribe attempt. Code 0 takes the success path: with
            // SignSwitch on, the sign presenter gets the order number; otherwise a loading state
            // is shown and order status is requested. -2 redirects to the VIP center, and any
            // other code records failure.
            registerHandler("openResultCallback") { data, function ->
                LogUtils.d(data)
                try {
                    val resultBean =
                        GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    memberResult = resultBean
                    // Gson returns null for empty input, and a null bean falls into the else
                    // branch.
                    when (resultBean?.code) {
                        0 -> {
                            subscribeState = 0
                            if (SignSwitch.isEnabled()) {
                                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onFailure(
                                    1, ringInfo!!.orderNo
                                )
                            } else {
                                showLoading("")
                                (presenterMap[OrderPayPresenter::class.java.name] as? OrderPayPresenter<*>)?.beginRequestOrderStatus(
                                    ringInfo!!.orderNo, false, true
                                )
                            }
                        }
                        -2 -> {
                            subscribeState = -2
                            showToast("无订阅资格")
                            mStartActivityLauncher.launch(
                                Intent(this@RingSubscribeActivity, VIPCenterActivity::class.java).putExtras(bundleOf("orderFrom" to mOrderFrom))
                            ) { resultCode, _ ->
                                setResult(resultCode)
                                finish()
                            }
                        }
                        else -> {
                            subscribeState = -1
                            showToast("开通失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }
            }
            registerHandler("memberBenefitsReceiveCallback") { data, function ->
                LogUtils.d(data)
                try {
                    val resultBean =
                        GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    // On code 0 the screen closes with the current subscribeState; any other code
                    // keeps the page open.
                    when (resultBean.code) {
                        0 -> finishWithResult()
                        else -> {
                            showToast("领取失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }

            }
            registerHandler("unsubscribeResultCallback") { data, function ->
                LogUtils.d(data)
                try {
                    val resultBean =
                        GsonUtils.fromJson(data, RingMemberSubscribeResultBean::class.java)
                    // Code 1 starts confirmation of the unsubscribe. Without SignSwitch,
                    // retryCount is reset and onStart begins the polling that onOrderStatus
                    // continues.
                    when (resultBean.code) {
                        1 -> {
                            if (SignSwitch.isEnabled()) {
                                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onFailure(
                                    -1, null
                                )
                            } else {
                                retryCount = 0
                                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onStart()
                            }
                        }
                        else -> {
                            showToast("退订失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("数据异常，请稍后再试")
                }
            }
            registerHandler("getOrderNumber") { data, function ->
                LogUtils.e(data)
                // Creating an order needs ringInfo; without it, the request only shows a toast.
                if (ringInfo == null) {
                    showToast("无套餐信息，无法下单")
                    return@registerHandler
                }
                (presenterMap[OrderPayPresenter::class.java.name] as? OrderPayPresenter<*>)?.notifyEvent(
                    ringInfo!!.id,
                    ringInfo!!.goodsType,
                    ringInfo!!.belong
                )
            }
        }
    }

    /**
     * Receives the created order number. An empty one goes to onPayError; otherwise it is stored
     * on ringInfo for the later code-0 status request and handed back to the page through
     * orderNumberCallBack.
     */
    override fun loadUrl(orderNo: String?) {
        if (orderNo.isNullOrEmpty()) {
            onPayError("下单失败")
        } else {
            ringInfo!!.orderNo = orderNo
            mBinding.bridgeWebView.callHandler("orderNumberCallBack", orderNo) { data ->
                LogUtils.e("orderNumberCallBack:$data")
            }
        }
    }

    override fun onProgress(progress: Int) {
        // Progress 1 and -1 match the first argument passed to onFailure in the subscribe and
        // unsubscribe paths. After a successful subscription, the screen closes after 300 ms only
        // if memberResult allows going back.
        when (progress) {
            1 -> {
                showToast("开通成功")
                if (memberResult!!.isCanGoBack) {
                    //延迟300毫秒
                    Handler(Looper.getMainLooper()).postDelayed({
                        finishWithResult()
                    }, 300L)
                }
            }
            -1 -> {
                showToast("退订成功")
                finish()
            }
        }
    }

    override fun onOrderStatus(orderStatus: RingOrderStatus?) {
        // Any status other than terminated re-polls after 3 s. retryCount is checked before it is
        // incremented, so counts 0 through 50 each schedule a poll: 51 polls, about 153 s, after
        // which polling stops without notice.
        if (orderStatus?.signStatus == "terminated") {
            hideLoading()
            showToast("退订成功")
            finish()
        } else {
            if (retryCount > 50) {
                return
            }
            retryCount++
            handler.postDelayed({
                (presenterMap[RingSignPresenter::class.java.name] as? RingSignPresenter)?.onStart()
            }, 3 * 1000L)
        }
    }

    override fun onError(errCode: Int, throwable: Throwable) {
        // An ErrorMapper code of -2 is treated as already done. errCode 1 is the subscribe path,
        // -1 is unsubscribe, and other errCodes are ignored.
        when (errCode) {
            1 -> {
                val code = ErrorMapper.errorCode(throwable)
                if (code == -2) {
                    showToast("开通成功")
                    if (memberResult!!.isCanGoBack) {
                        //延迟300毫秒
                        Handler(Looper.getMainLooper()).postDelayed({
                            finishWithResult()
                        }, 300L)
                    }
                } else {
                    ToastUtils2.show(throwable.message)
                }
            }
            -1 -> {
                val code = ErrorMapper.errorCode(throwable)
                if (code == -2) {
                    showToast("退订成功")
                    finish()
                } else {
                    ToastUtils2.show(throwable.message)
                }
            }
        }
    }

    fun finishWithResult() {
        // Also stores the subscription flag in UserInfoManager for other screens.
        UserInfoManager.ringSubscribed = subscribeState == 0
        setResult(if (subscribeState == 0) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenterMap[OrderPayPresenter::class.java.name] as? OrderPayPresenter<*>)?.destroy()
        // Drops any pending re-poll so onStart is not called after destroy.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The hardware back key does nothing; the screen is left through the pageFinish button, the
     * page callbacks or the presenter results.
     */
    override fun onBackPressed() {

    }
}
