/*
 * Supplies account and subscription data to other modules as an ARouter-registered service.
 * Synchronous getters read cached fields from UserInfoManager. loadUserInfo, checkRealName and
 * checkLogin each send a GET bound to the given lifecycle owner and forward the mapped result or
 * the error to the callback. bindAccount turns the subscription status into extras for the ring
 * subscription screen. refreshUserInfo and clearCache only navigate to fixed routes.
 */
package app.export.service

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.export_module_app.bean.NormalSubscribeStatusBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import com.talnovex.androidacts.export_module_widget.service.IMineService
import api.ext.HttpClient
import api.ext.toObservableResponse
import app.switchconfig.SwitchConfigManager
import app.switchconfig.UserInfoManager
import app.ui.extensions.ActivityRouter
import app.error.map.ErrorMapper
import toast.ToastUtils2
import callback.ResultCallback
import com.rxjava.rxlife.life

@Route(path = "/exportModule/service/MineService")
class MineServiceImpl : IMineService {
    override fun init(context: Context?) {
        //do nothing
    }

    override fun fetchUserInfo(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<UserInfo>?
    ) {
        //do nothing
    }

    override fun getNickname(context: Context): String? {
        //直接返回用户ID
        return UserInfoManager.userId.toString()
    }

    override fun isVip(context: Context): Boolean {
        //是否是vip用户
        return UserInfoManager.isMember
    }

    override fun loadUserInfo(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<UserInfo>?
    ) {
        // Each boolean flag becomes a string code: lifelongFlag true gives "0" and false gives
        // "-1", and memberFlag true gives "0" and false gives "1". The id and status are converted
        // with toString, and the other fields pass through in constructor order.
        HttpClient.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>()
            .life(lifecycleOwner)
            .subscribe(
                { userInfo ->
                    callback?.onSuccess(
                        UserInfo(
                            userInfo.id.toString(),
                            userInfo.tenantCode,
                            userInfo.userName,
                            userInfo.nickName,
                            userInfo.mobile,
                            userInfo.avatar,
                            userInfo.status.toString(),
                            userInfo.lastLoginTime,
                            if (userInfo.lifelongFlag) "0" else "-1",
                            userInfo.expireDate,
                            if (userInfo.memberFlag) "0" else "1"
                        )
                    )
                },
                { error ->
                    callback?.onError(error)
                }
            )
    }

    /**
     * Returns the cached mobile value from UserInfoManager; the context and lifecycleOwner
     * parameters are not used.
     */
    override fun getUserToken(context: Context, lifecycleOwner: LifecycleOwner): String? {
        return UserInfoManager.mobile
    }

    override fun saveUserInfo(info: UserInfo) {
        //do nothing
    }

    override fun logout() {
        //do nothing
    }

    override fun bindAccount(context: Context, lifecycleOwner: LifecycleOwner) {
        // Uses the same status endpoint as checkRealName. The ring subscription route gets a fixed
        // type of 1 plus ringUnsubscribeUrl and goodsType from the response.
        HttpClient.get("/open/common/order/user/subscribe/status")
            .toObservableResponse<SubscribeInfo>()
            .life(lifecycleOwner)
            .subscribe({
                context.run {
                    ActivityRouter.open(
                        this, "/ring/RingSubscribeActivity", bundleOf(
                            "type" to 1,
                            "unSubscribe_Url" to it.ringUnsubscribeUrl, // 获取静音铃声接口返回数据
                            "goodsType" to it.goodsType // 获取静音铃声接口返回数据
                        )
                    )
                }

            }, {
                // No error reaches a caller here; ErrorMapper turns the throwable into the toast
                // text.
                ToastUtils2.show(ErrorMapper.map(it))
            })
    }

    override fun refreshUserInfo(context: Context, lifecycleOwner: LifecycleOwner) {
        // Only navigates to the subscription management route; no user data is requested.
        ActivityRouter.open(context, "/servicecenter/mine/SubscribeManagerActivity")
    }

    override fun clearCache(context: Context) {
        // Only navigates to the help-and-service route.
        ActivityRouter.open(context, "/servicecenter/mine/HelpAndServiceActivity")
    }

    override fun checkRealName(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        // Reports userRingStatus from the subscription-status response; this callback is non-null,
        // unlike the optional ones elsewhere.
        HttpClient.get("/open/common/order/user/subscribe/status")
            .toObservableResponse<SubscribeInfo>()
            .life(activity)
            .subscribe({
                callback.onSuccess(it.userRingStatus);
            }, {
                callback.onError(it)
            })
    }

    override fun checkLogin(activity: FragmentActivity, callback: ResultCallback<Boolean>) {
        // Reports the show flag from the subscribe-display endpoint, with the activity as the
        // lifecycle owner.
        HttpClient.get("/open/common/order/show/subscribe")
            .toObservableResponse<NormalSubscribeStatusBean>()
            .life(activity)
            .subscribe({
                callback.onSuccess(it.show)
            }, {
                callback.onError(it)
            })
    }
}
