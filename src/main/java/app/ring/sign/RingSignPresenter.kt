@file:OptIn(ExperimentalStdlibApi::class)

package app.ring.sign

import com.elvivan.module.res.R
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.rxjava.rxlife.iIIli1IiIIl1i_2
import api.ext.Il1lill1I111il1_2
import ring.listener.RingCallbacks
import mvp.BasePresenter
import app.switchconfig.UserInfoManager
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class RingSignPresenter @lI11I11iI11I1il.liilIl1l11_2 constructor() :
    BasePresenter<RingCallbacks.RingOrderListener>(), RingCallbacks.RingInfoListener {

    // Loads the ring order sign status
    override fun onStart() {
        mView.showLoading("")
        iIIli1IiIIl1i_2.IilIl11lll1(
            Il1lill1I111il1_2
                .il1l111I1llIlII("/open/common/order/ring/sign/status")
                .llliili1il1llill(typeOf<RingOrderStatus>().javaType),
            mView.lifeScope())
            .illI1IIiliilli(
                { data -> mView.onRingOrderStatus(data) },
                { e -> mView.onRingOrderStatus(null) })
    }

    // Loads the ring goods list and passes on its first entry
    override fun onFinish() {
        mView.showLoading("")
        iIIli1IiIIl1i_2.IilIl11lll1(
            Il1lill1I111il1_2
                .il1l111I1llIlII("/open/common/member/goodsListTone")
                .liil1ll1iiIi(RingInfoBean::class.java),
            mView.lifeScope())
            .illI1IIiliilli(
                { data ->
                    mView.hideLoading()
                    // Only the first goods entry is forwarded and the rest of the list is dropped.
                    mView.onRingInfo(data[0])
                },
                { e ->
                    mView.hideLoading()
                    // A failed load reaches the view as null, so onRingInfo has to handle a
                    // missing entry.
                    mView.onRingInfo(null)
                })
    }

    // Marks the package order as complete
    override fun onFailure(type: Int, orderNo: String?) {
        mView.showLoadingDialog("请稍后", false)
        iIIli1IiIIl1i_2.IilIl11lll1(
            Il1lill1I111il1_2
                .ilII1lIl1I("/open/common/order/read/package/complete")
                .I11iiIi1liill1l("type", type)
                .I11iiIi1liill1l("orderNo", orderNo)
                .llliili1il1llill(typeOf<String>().javaType),
            mView.lifeScope())
            .illI1IIiliilli(
                { data ->
                    mView.hideLoading()
                    // The request's type is passed back so the view can tell which order finished.
                    mView.onOrderComplete(type)
                },
                { e ->
                    mView.hideLoading()
                    // Failures keep the type too, alongside the error.
                    mView.onOrderCompleteFailed(type, e)
                })
    }

    // Records the user's subscription operation; the result is ignored
    override fun onResult(pageName: String?, functionName: String?) {
        // Fire-and-forget: nothing is shown or hidden, and neither success nor failure reaches the
        // view. Login type 2 is sent as 1 and any other value as 2. The same functionName fills
        // both the before and after fields, and a null pageName falls back to a fixed page label.
        iIIli1IiIIl1i_2.IilIl11lll1(
            Il1lill1I111il1_2
                .ilII1lIl1I("/open/common/order/user/operator/record")
                .I11iiIi1liill1l("loginType", if (UserInfoManager.getUserLoginType2() == 2) 1 else 2)
                .I11iiIi1liill1l("mobile", UserInfoManager.getMobile2())
                .I11iiIi1liill1l("name", mView.myContext.getString(R.string.app_name))
                .I11iiIi1liill1l("operatorType", 3)
                .I11iiIi1liill1l("subscribeAfterUseFunction", functionName)
                .I11iiIi1liill1l("subscribeBeforeFunction", functionName)
                .I11iiIi1liill1l("subscribeBeforePage", pageName ?: "我的")
                .llliili1il1llill(typeOf<String>().javaType),
            mView.lifeScope())
            .liilIl1l11()
    }
}
