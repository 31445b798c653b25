/*
 * Creates payment orders on the server for Alipay and WeChat Pay, passes the returned order
 * details to the matching payment SDK, and after the SDK reports success polls the order status
 * every three seconds until a status ends the run or a retry cap is reached. Each request is bound
 * to the view's lifecycle, and the results drive the view's loading, toast, script, page-load and
 * navigation calls. retryCount and pollWithConfigLimit are shared by the SDK callbacks,
 * beginRequestOrderStatus and the polling loop, and are reset before each new run. All delayed
 * work goes through one main-looper handler, which destroy clears.
 */
package app.pay.api

import alipay.AliPay
import alipay.AliPayInfo
import app.switchconfig.SwitchConfigManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_common_new.bean.OrderStatusBean
import com.elvivan.lib_vip.bean.PayBean
import com.rxjava.rxlife.life
import app.error.map.ErrorMapper
import javax.inject.Inject
import api.ext.HttpClient
import api.ext.toObservableResponse
import mvp.BasePresenter
import paycallback.PayCallback
import payment.PayLauncher
import wxpay.WxPay
import wxpay.WxPayInfo
import android.os.Handler
import android.os.Looper
import java.math.BigDecimal
import java.math.BigInteger

class OrderPayPresenter<V : WebPageController> @Inject constructor() : BasePresenter<V>(), PaymentApi<V> {
    /**
     * Counts the status requests sent in the current polling run; requestOrderStatus stops
     * scheduling once this reaches the cap.
     */
    private var retryCount = 0
    /**
     * Keeps the cap choice made when a run starts, because re-polls from getOrderStatus omit the
     * flag and fall back to this value.
     */
    private var pollWithConfigLimit = false
    /**
     * Runs delayed polls and view calls on the main thread; one shared instance lets destroy drop
     * all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun requestAlIPay(
        amount: BigDecimal,
        goodsId: Long,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isDirect: Boolean
    ) {
        view.showLoading("支付中", false)
        HttpClient.postJson("/open/common/order/aliPayOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .toObservableResponse<PayBean>()
            .life(view.getLifecycleOwner())
            .subscribe({
                view.hideLoading()
                // Kotlin == calls BigDecimal.equals, which also compares scale, so only a zero
                // with scale 0 matches; BigDecimal("0.00") does not. A matching direct order hands
                // payDetail and orderId to the page script instead of opening Alipay.
                if (isDirect && amount == BigDecimal(BigInteger.ZERO)) {
                    view.evaluateScript(it.payDetail, it.orderId)
                } else {
                    // A subType of "upgrade" later makes a paid order call goBack instead of
                    // refresh; this path never runs a recheck.
                    launchPaymentSdk(subType == "upgrade", it, false)
                }
            }, {
                view.hideLoading()
                view.showToast(ErrorMapper.map(it))
            })
    }

    /**
     * 阿里支付
     */
    private fun launchPaymentSdk(isUpgrade: Boolean, bean: PayBean, isRecheck: Boolean) {
        // payDetail is passed to Alipay unchanged, so a null or empty value stops here before the
        // SDK starts.
        if (bean.payDetail.isNullOrEmpty()) {
            view.showToast("订单信息异常，请稍后再试")
            return
        }

        val aliPay = AliPay()

        PayLauncher.pay(aliPay, ActivityUtils.getTopActivity(), AliPayInfo(bean.payDetail), object : PayCallback {
            override fun onFailed(platform: Int, reason: String?) {
                view.showToast(reason ?: "支付失败")
            }

            override fun onSuccess() {
                // Resets both fields so the new run counts from zero and uses the default cap of
                // 50.
                retryCount = 0
                pollWithConfigLimit = false
                view.showLoading("正在校验订单，请稍后", false)
                // useConfigLimit is omitted, so it takes pollWithConfigLimit, which is now false.
                requestOrderStatus(bean.orderId, isUpgrade, isRecheck)
            }
        })
    }

    /**
     * 微信支付
     */
    private fun launchWeChatPay(isUpgrade: Boolean, bean: PayBean?, isRecheck: Boolean) {
        if (bean == null) {
            view.showToast("订单信息异常，请稍后再试")
            return
        }

        // Copies the signing fields from the parsed inner PayBean into the WeChat SDK request.
        val wxRequest = WxPayInfo().apply {
            sign = bean.sign
            timestamp = bean.timestamp
            partnerId = bean.partnerId
            packageValue = bean.packageVal
            appId = bean.appId
            nonceStr = bean.nonceStr
            prepayId = bean.prepayId
        }

        PayLauncher.pay(WxPay, ActivityUtils.getTopActivity(), wxRequest, object : PayCallback {
            override fun onFailed(platform: Int, reason: String?) {
                view.showToast(reason ?: "支付失败")
            }

            override fun onSuccess() {
                retryCount = 0
                pollWithConfigLimit = false
                view.showLoading("正在校验订单，请稍后", false)
                requestOrderStatus(bean.orderId, isUpgrade, isRecheck)
            }
        })
    }

    override fun requestWeChatPay(
        amount: BigDecimal,
        goodsId: Long,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isRecheck: Boolean
    ) {
        view.showLoading("支付中", false)
        HttpClient.postJson("/open/common/order/wechatPayOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .toObservableResponse<PayBean>()
            .life(view.getLifecycleOwner())
            .subscribe({
                view.hideLoading()
                try {
                    // For WeChat, payDetail is itself a JSON PayBean that holds the signing
                    // fields. The outer orderId is copied into it because polling needs it. Any
                    // parse failure shows a toast and the SDK is not launched.
                    val bean = GsonUtils.fromJson<PayBean>(it.payDetail, PayBean::class.java)
                    bean.orderId = it.orderId
                    launchWeChatPay(subType == "upgrade", bean, isRecheck)
                } catch (e: Exception) {
                    view.showToast("数据异常")
                    e.printStackTrace()
                }
            }, {
                view.hideLoading()
                view.showToast(ErrorMapper.map(it))
            })
    }

    /**
     * Creates a zero-amount "ring" order. On success the page loads with the new orderId, and on
     * error it loads with null, so a page load follows either way.
     */
    override fun notifyEvent(goodsId: Long, goodsType: String, belong: String?) {
        view.showLoading("", false)
        HttpClient.postJson("/open/common/order/ringPayOrder")
            .add("saleAmount", 0)
            .add("goodsId", goodsId)
            .add("discountAmount", 0)
            .add("goodsGroupType", "ring")
            .add("goodsType", goodsType)
            .add("belong", belong)
            .toObservableResponse<PayBean>()
            .life(view.getLifecycleOwner())
            .subscribe({
                view.hideLoading()
                view.loadUrl(it.orderId)
            }, {
                view.hideLoading()
                view.loadUrl(null)
            })
    }

    override fun beginRequestOrderStatus(
        orderNo: String?,
        isUpgrade: Boolean,
        isRecheck: Boolean,
        useConfigLimit: Boolean
    ) {
        // Starts a fresh run for callers outside the SDK callbacks and stores the cap choice so
        // later re-polls reuse it.
        retryCount = 0
        pollWithConfigLimit = useConfigLimit
        requestOrderStatus(orderNo, isUpgrade, isRecheck, useConfigLimit)
    }

    /**
     * 请求订单状态
     */
    private fun requestOrderStatus(
        orderNo: String?,
        isUpgrade: Boolean,
        isRecheck: Boolean,
        useConfigLimit: Boolean = pollWithConfigLimit
    ) {
        // The cap is checked before each poll is scheduled. With the default 50, retryCount goes
        // from 1 to 50 across 50 requests about 3 s apart, roughly 150 s in all, before the
        // failure toast. With the config limit, SwitchConfigManager.aliPaySubscribeRequestCount
        // sets the count.
        if (retryCount >= if (useConfigLimit) SwitchConfigManager.aliPaySubscribeRequestCount else 50) {
            view.hideLoading()
            view.showToast("获取订单信息失败")
            return
        }

        handler.postDelayed({
            // The counter is incremented inside the delayed task, so it counts requests that were
            // actually sent, not ones merely queued.
            retryCount++
            getOrderStatus(orderNo, isUpgrade, isRecheck)
        }, 3000)
    }

    /**
     * 获取订单状态
     */
    private fun getOrderStatus(orderNo: String?, isUpgrade: Boolean, isRecheck: Boolean) {
        HttpClient.get("/open/common/order/get/status/$orderNo")
            .toObservableResponse<OrderStatusBean>()
            .life(view.getLifecycleOwner())
            .subscribe({
                // A recheck follows the agreement status. A canceled payment ends the run.
                // "signed" reloads the page after 1 s, "unsigned" polls again, "terminated" ends
                // with a toast, and any other value schedules nothing further.
                if (isRecheck) {
                    if (it.payStatus == "canceled") {
                        view.hideLoading()
                        view.showToast("支付已取消")
                        return@subscribe
                    }
                    when(it.agreementStatus) {
                        "signed" -> {
                            view.hideLoading()
                            handler.postDelayed({
                                view.reloadPage()
                            }, 1000)
                        }
                        "unsigned" -> requestOrderStatus(orderNo, isUpgrade, isRecheck)
                        "terminated" -> {
                            view.hideLoading()
                            view.showToast("已解约")
                        }
                    }
                } else {
                    // A normal payment follows payStatus. "paid" navigates after 1 s, "unpaid"
                    // polls again, "canceled" ends the run, and any other value schedules nothing
                    // further.
                    when(it.payStatus) {
                        "paid" -> {//已支付
                            view.hideLoading()
                            handler.postDelayed({
                                // isUpgrade comes from subType == "upgrade" in the order request,
                                // or from the caller of beginRequestOrderStatus.
                                if (isUpgrade) {
                                    view.goBack()
                                } else {
                                    view.refresh()
                                }
                            }, 1000)
                        }
                        "canceled" -> {//已取消
                            view.hideLoading()
                            view.showToast("支付已取消")
                        }
                        "unpaid" -> {//未支付
                            requestOrderStatus(orderNo, isUpgrade, isRecheck)
                        }
                    }
                }
            }, {
                // A failed status request counts as another attempt under the same cap instead of
                // ending the run.
                requestOrderStatus(orderNo, isUpgrade, isRecheck)
            })
    }

    override fun destroy() {
        // This drops the pending callbacks on this presenter's own handler: queued polls and
        // delayed reloads.
        handler.removeCallbacksAndMessages(null)
    }
}
