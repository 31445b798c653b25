package app.account

import com.elvivan.export_module_app.bean.NormalSubscribeStatusBean
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.elvivan.lib_common_new.bean.UserInfoBean
import mvp.MvpPresenter
import mvp.MvpView

/** The mine tab (MineFragment) and its AccountPresenterImpl. */
class AccountContract {
    interface View : MvpView {
        fun showUserInfo(userInfoBean: UserInfoBean)
        fun showSubscribeInfo(subscribeInfo: SubscribeInfo)
        /** null when the request fails. */
        fun showSubscribeStatus(bean: NormalSubscribeStatusBean?)
        fun showVersionUpdate(appVersionBean: AppVersionBean)
        /** The account is closed: the login page opens. */
        fun onLoginRequested()
    }

    interface Presenter : MvpPresenter<View> {
        fun loadNormalSubscribeStatus()
        fun loadUserInfo()
        fun logOff()
        fun checkAppVersion()
        fun loadSubscribeInfo()
    }
}
