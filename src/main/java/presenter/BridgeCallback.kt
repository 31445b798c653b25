package presenter

import api.ext.HttpClient
import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.lib_common_new.bean.SubscribeInfo
import com.rxjava.rxlife.life
import contract.SetUpContract
import javax.inject.Inject
import mvp.BasePresenter

/** The settings screen's requests: the ring subscription, and whether this device may record the screen. */
class BridgeCallback @Inject constructor() : BasePresenter<SetUpContract.MvpView>() {

    fun requestSubscribeInfo() {
        HttpClient.get("/open/common/order/user/subscribe/status")
            .toObservableResponse(SubscribeInfo::class.java)
            .life(view.lifecycleOwner)
            .subscribe({ view?.showSubscribeInfo(it) }, {})
    }

    /** A failed request counts as not whitelisted. */
    fun requestRecordScreenOn() {
        HttpClient.get("/open/common/user/screen/white")
            .toObservableResponse(RecordScreenOnBean::class.java)
            .life(view.lifecycleOwner)
            .subscribe({ view?.showRecordScreenState(it) }, { view?.showRecordScreenState(null) })
    }
}
