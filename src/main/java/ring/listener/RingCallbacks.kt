package ring.listener

import app.pay.api.WebPageController
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import mvp.MvpPresenter

class RingCallbacks {
    /**
     * This listener is also the presenter that drives RingOrderListener views.
     */
    interface RingInfoListener : MvpPresenter<RingOrderListener> {
        fun onFinish()
        fun onStart()
        fun onResult(filePath: String?, ringName: String?)
        fun onFailure(code: Int, message: String?)
    }

    interface RingOrderListener : WebPageController {
        /**
         * 获取铃声信息
         */
        fun onRingInfo(ringInfoBean: RingInfoBean?)
        /**
         * Status may be null, so handlers must check it.
         */
        fun onOrderStatus(ringOrderStatus: RingOrderStatus?)
        fun onError(reqConfirm: Int, throwable: Throwable)
        fun onProgress(progress: Int)

        // 默认空实现
        override fun refresh() {}

        /** The ring order could not be placed. */
        fun onPayError(message: String) = showToast(message)

        /** A rechecked order came back signed: the subscription is open. */
        override fun reloadPage() = onProgress(1)
    }
}
