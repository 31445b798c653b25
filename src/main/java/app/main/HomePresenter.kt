/*
 * Issues three independent HttpClient requests for the home view, each tied to the view's
 * lifecycle owner through life() and forwarding its parsed result to the matching view method.
 * Failures of the reloading and subscription requests reach the view as null, while a failed
 * version check is dropped.
 */
package app.main

import app.main.HomeContract.Presenter
import app.main.HomeContract.View2
import mvp.BasePresenter
import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.rxjava.rxlife.life
import javax.inject.Inject
import api.ext.HttpClient

class HomePresenter @Inject constructor() : BasePresenter<View2>(),Presenter {
    override fun fetchReloadingConfig() {
        HttpClient["/open/common/content/get/page"]
            .addParam("sceneId", 1011.toString())
            .toObservableList(ReloadingBean::class.java)
            .life(view.getLifecycleOwner())
            .subscribe ({
                // Only the first item of the returned list reaches the view.
                view.showReloadingConfig(it[0])
            },{
                view.showReloadingConfig(null)

            })
    }

    override  fun checkAppVersion() {
        HttpClient["/open/common/app/upgrade/check"]
            .addParam("version", AppUtils.getAppVersionCode().toString())
            .toObservableResponse(AppVersionBean::class.java)
            .life(view.getLifecycleOwner())
            .subscribe ({
                view.showAppVersion(it)
            },{
                // A failed upgrade check is ignored; no version prompt is shown.
            })
    }

    override  fun fetchSubscribeStatus() {
        HttpClient["/open/common/order/user/subscribe/status"]
            .toObservableResponse(SubscribeInfo::class.java)
            .life(view.getLifecycleOwner())
            .subscribe ({
                view.showSubscribeInfo(it)

            },
                {
                    // Failure is reported as null, as the contract's showSubscribeInfo expects.
                    view.showSubscribeInfo(null)
                }
            )
    }

}
