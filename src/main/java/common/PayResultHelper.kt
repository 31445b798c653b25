package common

import androidx.lifecycle.LifecycleOwner
import api.ext.HttpClient
import api.ext.toObservableResponse
import app.switchconfig.UserInfoManager
import com.elvivan.lib_common_new.bean.UserInfoBean
import com.rxjava.rxlife.life

/** After a paid or signed order: the stored user is refreshed from the server, whose memberFlag is the membership. */
object PayResultHelper {
    @JvmStatic
    fun onPaySuccess(owner: LifecycleOwner) {
        HttpClient.get("/open/common/user/getUserInfo")
            .toObservableResponse<UserInfoBean>()
            .life(owner)
            .subscribe({ UserInfoManager.saveUserInfo(it) }, { it.printStackTrace() })
    }
}
