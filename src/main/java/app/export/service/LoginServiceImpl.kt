/*
 * Exposes login operations to other modules as an ARouter-registered service. Login state and
 * flags are read synchronously from UserInfoManager. login sends a JSON POST and passes the String
 * response or the error to the optional callback. The subscription is bound to the caller's
 * lifecycleOwner through life().
 */
package app.export.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.export_module_widget.service.ILoginService
import api.ext.HttpClient
import api.ext.toObservableResponse
import app.switchconfig.UserInfoManager
import prompt.PromptHelper
import toast.ToastUtils2
import callback.ResultCallback
import com.rxjava.rxlife.life

@Route(path = "/exportModule/service/LoginService")
class LoginServiceImpl : ILoginService {
    override fun init(context: Context?) {
        //do nothing
    }

    override fun getLoginState(): Int {
        return UserInfoManager.userLoginType
    }

    override fun isLogin(): Boolean {
        //填是否被用戶登陸狀態
        return UserInfoManager.isTourist
    }

    override fun fetchToken(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>?
    ) {

    }

    override fun login(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        callback: ResultCallback<String>?
    ) {
        HttpClient.postJson("/open/common/user/close")
            .toObservableResponse<String>()
            .life(lifecycleOwner)
            .subscribe({
                callback?.onSuccess(it)
            }, {
                callback?.onError(it)
            })
    }

    override fun openLoginPage(context: Context, scene: Int) {
        when (scene) {
            // Only scene 3 shows a toast; every other scene value, including unknown ones, is
            // handed to PromptHelper.open.
            3 -> ToastUtils2.show("暂不支持")
            else -> PromptHelper.open(context, scene)
        }
    }
}
