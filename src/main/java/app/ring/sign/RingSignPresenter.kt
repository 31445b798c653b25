/*
 * Presenter that sends four HTTP requests through HttpClient and passes each result to the
 * attached view, mView. Every request is bound to the view's lifecycleOwner with life, so a
 * response that arrives after that owner ends is not delivered. onFinish and onFailure show a
 * loading indicator and hide it in both the success and error branches before they call the view.
 * Failures reach the view as null or as the error, except in onResult, which drops both outcomes.
 */
package app.ring.sign

import com.elvivan.module.res.R
import com.elvivan.module.ringring.bean.RingInfoBean
import com.elvivan.module.ringring.bean.RingOrderStatus
import com.rxjava.rxlife.life
import api.ext.HttpClient
import ring.listener.RingCallbacks
import mvp.BasePresenter
import app.switchconfig.UserInfoManager

/**
 * Injected with no arguments; every method reads mView from BasePresenter, so a view must be
 * attached before any of them runs.
 */
class RingSignPresenter @javax.inject.Inject constructor() :
    BasePresenter<RingCallbacks.RingOrderListener>(), RingCallbacks.RingInfoListener {

    // Loads the ring order sign status
    override fun onStart() {
        mView.showLoading("", false)
        HttpClient
                .get("/open/common/order/ring/sign/status")
                .toObservableResponse(RingOrderStatus::class.java)
            .life(mView.lifecycleOwner)
            .subscribe(
                { data -> mView.onOrderStatus(data) },
                { e -> mView.onOrderStatus(null) })
    }

    // Loads the ring goods list and passes on its first entry
    override fun onFinish() {
        mView.showLoading("", false)
        HttpClient
                .get("/open/common/member/goodsListTone")
                .toObservableList(RingInfoBean::class.java)
            .life(mView.lifecycleOwner)
            .subscribe(
                { data ->
                    mView.hideLoading()
                    // Only the first item of the returned list reaches the view; the other items
                    // are ignored.
                    mView.onRingInfo(data[0])
                },
                { e ->
                    mView.hideLoading()
                    mView.onRingInfo(null)
                })
    }

    // Marks the package order as complete
    override fun onFailure(type: Int, orderNo: String?) {
        mView.showLoadingDialog("请稍后", false)
        HttpClient
                .postJson("/open/common/order/read/package/complete")
                .add("type", type)
                .add("orderNo", orderNo)
                .toObservableResponse(String::class.java)
            .life(mView.lifecycleOwner)
            .subscribe(
                { data ->
                    mView.hideLoading()
                    // The type sent in the request is passed back here, and to onError below, so
                    // the view can tell which completion request finished or failed.
                    mView.onProgress(type)
                },
                { e ->
                    mView.hideLoading()
                    mView.onError(type, e)
                })
    }

    // Records the user's subscription operation; the result is ignored
    override fun onResult(pageName: String?, functionName: String?) {
        HttpClient
                .postJson("/open/common/order/user/operator/record")
                .add("loginType", if (UserInfoManager.userLoginType == 2) 1 else 2)
                .add("mobile", UserInfoManager.mobile)
                .add("name", mView.myContext.getString(R.string.app_name))
                .add("operatorType", 3)
                .add("subscribeAfterUseFunction", functionName)
                .add("subscribeBeforeFunction", functionName)
                .add("subscribeBeforePage", pageName ?: "我的")
                .toObservableResponse(String::class.java)
            .life(mView.lifecycleOwner)
            .subscribe({ }, { })
    }
}
