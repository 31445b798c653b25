/*
 * Backs the account screen: each method sends one HttpClient request, decodes the body through
 * ResponseTransformer into a bean, ties the subscription to the view's lifecycle owner with life,
 * and reports the result to the view. The methods do not depend on each other and can be called in
 * any order. The two methods that show a loading dialog hide it on both success and failure.
 */
package app.account

import javax.inject.Inject
import api.ext.HttpClient
import app.api.response.ResponseTransformer
import app.error.map.ErrorMapper
import mvp.BasePresenter
import com.blankj.utilcode.util.AppUtils
import com.elvivan.export_module_app.bean.NormalSubscribeStatusBean
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.rxjava.rxlife.life

class AccountPresenterImpl @Inject constructor() :
    BasePresenter<AccountContract.View>(), AccountContract.Presenter {
    /**
     * On failure the view is still called, with null, so showSubscribeStatus must accept a missing
     * status.
     */
    override fun loadNormalSubscribeStatus() {
        HttpClient.get("/open/common/order/show/subscribe")
            .toObservableResponse(ResponseTransformer.transform<NormalSubscribeStatusBean>())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.showSubscribeStatus(it)
            }, {
                view.showSubscribeStatus(null)
            })
    }

    /**
     * Only success reaches the view; the error handler is empty, so a failure makes no view call
     * and whatever is shown stays.
     */
    override fun loadUserInfo() {
        HttpClient.get("/open/common/user/getUserInfo")
            .toObservableResponse(ResponseTransformer.transform<UserInfoBean>())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.showUserInfo(it)
            }, {
            })
    }

    /**
     * On success the String body is not read and the view is asked to go to login; on failure
     * ErrorMapper turns the throwable into the text passed to showError.
     */
    override fun logOff() {
        view.showLoading("请稍后", false)
        HttpClient.postForm("/open/common/user/close")
            .toObservableResponse(ResponseTransformer.transform<String>())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.hideLoading()
                view.onLoginRequested()
            }, {
                view.hideLoading()
                view.showError(ErrorMapper.map(it))
            })
    }

    /**
     * Sends the installed version code as the version query parameter; whether the returned
     * AppVersionBean means an update is left to showVersionUpdate. Any error ends with a fixed
     * message rather than ErrorMapper output.
     */
    override fun checkAppVersion() {
        view.showLoading("请稍后", false)
        HttpClient.get("/open/common/app/upgrade/check")
            .addParam(name = "version", AppUtils.getAppVersionCode().toString())
            .toObservableResponse(ResponseTransformer.transform<AppVersionBean>())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.hideLoading()
                view.showVersionUpdate(it)
            },{
                view.hideLoading()
                view.showError("已经最新版本")
            })
    }

    /**
     * As with loadUserInfo, a failure makes no view call.
     */
    override fun loadSubscribeInfo() {
        HttpClient.get("/open/common/order/user/subscribe/status")
            .toObservableResponse(ResponseTransformer.transform<SubscribeInfo>())
            .life(view.getLifecycleOwner())
            .subscribe({
                view.showSubscribeInfo(it)
            }, {
            })
    }

}
