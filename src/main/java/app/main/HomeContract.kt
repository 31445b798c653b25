/*
 * Pairs the home screen's view and presenter: each presenter fetch method has a matching view
 * method that receives its result, nullable where loading can fail.
 */
package app.main

import mvp.MvpPresenter
import mvp.MvpView
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.SubscribeInfo

class HomeContract  {
    interface View2 : MvpView {
        fun showReloadingConfig(bean: ReloadingBean?)
        fun showAppVersion(bean: AppVersionBean)
        fun showSubscribeInfo(bean: SubscribeInfo?) // null when the status request fails
    }
    interface Presenter : MvpPresenter<View2>{
        fun fetchReloadingConfig()
        fun checkAppVersion()
        fun fetchSubscribeStatus()
    }
}
