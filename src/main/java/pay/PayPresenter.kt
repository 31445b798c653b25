/*
 * Both pay methods post an order through the order helper, which stores the returned order number.
 * The WeChat path parses payment fields out of payDetail, and the Alipay path passes payDetail on.
 * Success from a payment app starts a chain of delayed status queries, and orderNo, retryCount and
 * handler are shared by all calls. destroy drops a query still waiting to run.
 */
package pay

import alipay.AliPay
import alipay.AliPayInfo
import android.os.Handler
import android.os.Looper
import api.ext.HttpClient
import app.error.map.ErrorMapper
import app.platform.callback.PayCallback
import app.switchconfig.SwitchConfigManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.elvivan.lib_common_new.bean.OrderStatusBean
import com.elvivan.lib_vip.bean.PayBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import mvp.BasePresenter
import payment.PayLauncher
import wxpay.WxPay
import wxpay.WxPayInfo
import java.math.BigDecimal

/**
 * The VIP centre's orders: a WeChat or Alipay order is made on the server and paid in the payment
 * app; then the order's status is asked every 3 s until it is paid (or signed, for a subscription)
 * or the attempts run out. Only the server's answer counts as paid.
 */
class PayPresenter<V : PayResultView> @Inject constructor() : BasePresenter<V>() {
    /**
     * Set on each order's success and read by every status query, so polling asks about the last
     * order made.
     */
    private var orderNo: String? = null
    private var retryCount = 0
    /**
     * Main-looper handler that delays each status query; destroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun createWxPayOrder(price: BigDecimal, goodsId: Long, discount: BigDecimal, type: String, gType: String) {
        view.showLoading("支付中", false)
        order("/open/common/order/wechatPayOrder", price, goodsId, discount, type, gType) { bean ->
            val info = try {
                // payDetail holds the WeChat payment fields as JSON. A parse failure becomes null
                // and ends the flow with a toast.
                GsonUtils.fromJson(bean.payDetail, PayBean::class.java)
            } catch (e: Exception) {
                null
            }
            if (info == null) {
                view.showToast("订单信息异常，请稍后再试")
                return@order
            }
            val request = WxPayInfo().apply {
                sign = info.sign
                timestamp = info.timestamp
                partnerId = info.partnerId
                packageValue = info.packageVal
                appId = info.appId
                nonceStr = info.nonceStr
                prepayId = info.prepayId
            }
            // The callback starts polling only when the payment app reports success, and the
            // server's status decides the outcome.
            PayLauncher.pay(WxPay, ActivityUtils.getTopActivity(), request, paid(gType))
        }
    }

    /** A subscription is signed in Alipay through its sign URL, which the screen opens. */
    fun createAliPayOrder(price: BigDecimal, goodsId: Long, discount: BigDecimal, type: String, gType: String, isSubscribe: Boolean) {
        view.showLoading("支付中", false)
        order("/open/common/order/aliPayOrder", price, goodsId, discount, type, gType) { bean ->
            if (isSubscribe) {
                view.onAliPayOrderCreated(bean.payDetail, gType)
            } else if (bean.payDetail.isNullOrEmpty()) {
                view.showToast("订单信息异常，请稍后再试")
            } else {
                PayLauncher.pay(AliPay(), ActivityUtils.getTopActivity(), AliPayInfo(bean.payDetail), paid(gType))
            }
        }
    }

    private fun order(
        path: String, price: BigDecimal, goodsId: Long, discount: BigDecimal, type: String, gType: String,
        then: (PayBean) -> Unit
    ) {
        HttpClient.postJson(path)
            .add("saleAmount", price)
            .add("goodsId", goodsId)
            .add("discountAmount", discount)
            .add("goodsGroupType", type)
            .add("goodsType", gType)
            .toObservableResponse(PayBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({
                // Loading is dismissed before the follow-up runs, so the payment app opens with
                // none shown; polling shows a new one.
                view.dismissLoading()
                orderNo = it.orderId
                then(it)
            }, {
                view.dismissLoading()
                view.showToast(ErrorMapper.map(it))
            })
    }

    private fun paid(gType: String) = object : PayCallback {
        override fun onSuccess() {
            view.showLoading("正在校验订单，请稍后", false)
            queryOrderStatus(gType, false, false, false)
        }

        // A failure reported by the payment app is only shown, and the server isn't asked.
        override fun onFailed(platform: Int, reason: String?) {
            view.showToast(reason ?: "支付失败")
        }
    }

    /**
     * Polls the last order: paid → onPaySuccess, signed → onSignSuccess, canceled or terminated
     * ends the polling. Up to the configured Alipay count with useConfigLimit, else 50 times.
     */
    fun queryOrderStatus(gType: String?, isUpgrade: Boolean, isSign: Boolean, useConfigLimit: Boolean) {
        // Each call restarts the count, so the limit covers this call's queries only. With 50
        // tries spaced 3000 ms apart, polling gives up after about 150 s.
        retryCount = 0
        poll(isSign, if (useConfigLimit) SwitchConfigManager.aliPaySubscribeRequestCount else 50)
    }

    private fun poll(isSign: Boolean, limit: Int) {
        // Checked before a query is scheduled. With limit 2, two queries run, bringing retryCount
        // to 1 and then 2, and the third poll call ends with a toast. A limit of 0 ends at once
        // with no query.
        if (retryCount >= limit) {
            view?.dismissLoading()
            view?.showToast("获取订单信息失败")
            return
        }
        handler.postDelayed({
            retryCount++
            val v = view ?: return@postDelayed
            HttpClient.get("/open/common/order/get/status/$orderNo")
                .toObservableResponse(OrderStatusBean::class.java)
                .life(v.lifecycleOwner)
                .subscribe({
                    // Order matters: paid wins over signed, and signed counts only when isSign is
                    // set. Any non-final status, and any request error, schedules another query.
                    when {
                        it.payStatus == "paid" -> {
                            view.dismissLoading()
                            view.onPaySuccess()
                        }
                        isSign && it.agreementStatus == "signed" -> {
                            view.dismissLoading()
                            view.onSignSuccess()
                        }
                        it.payStatus == "canceled" || it.agreementStatus == "terminated" -> {
                            view.dismissLoading()
                            view.showToast("支付已取消")
                        }
                        else -> poll(isSign, limit)
                    }
                }, { poll(isSign, limit) })
        }, 3000)
    }

    /**
     * Removes a scheduled query; a request already in flight is not touched here.
     */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
    }
}
