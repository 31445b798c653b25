/*
 * Declares the presenter contract for paying through Alipay or WeChat with a fee, gold count, gold
 * price and coupon, and for requesting an order's status. Its view type must be a
 * WebPageController.
 */
package app.pay.api

import mvp.MvpPresenter

import java.math.BigDecimal

/**
 * 功能：调用 Alipay/WeChat 支付功能的接口。
 **/
interface PaymentApi<V> : MvpPresenter<V> where V : WebPageController {
	/**
	 * The message may be null, while obj and data are always passed.
	 */
	fun notifyEvent(obj: Long, data: String, msg: String?)

	fun destroy()

	/**
	 * 开始请求某一个订单号的最新状态
	 */
	fun beginRequestOrderStatus(
		orderNo: String?,
		loading: Boolean,
		retry: Boolean,
		needPoll: Boolean = false
	)

	/**
	 * 支付宝支付的请求
	 */
	fun requestAlIPay(
		fee: BigDecimal,
		gold: Long,
		goldPrice: BigDecimal,
		couponNo: String,
		payCallBack: String = "0",
		ifTest: Boolean = false
	)

	/**
	 * 微信支付的请求
	 */
	fun requestWeChatPay(
		fee: BigDecimal,
		gold: Long,
		goldPrice: BigDecimal,
		couponNo: String,
		payCallBack: String = "0",
		ifTest: Boolean = false
	)
}
