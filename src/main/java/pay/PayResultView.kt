package pay

/** What PayPresenter reports: an Alipay sign order to open, a paid order, a signed agreement. */
interface PayResultView : mvp.MvpView {
    fun onAliPayOrderCreated(orderSN: String?, gType: String?)

    fun onPaySuccess()

    fun onSignSuccess()
}
