package contract

import com.elvivan.implement_module_servicecenter.bean.RecordScreenOnBean
import com.elvivan.lib_common_new.bean.SubscribeInfo

/** The settings screen as its presenter reports to it. */
interface SetUpContract {
    interface MvpView : mvp.MvpView {
        fun showSubscribeInfo(subscribeInfo: SubscribeInfo)

        fun showRecordScreenState(bean: RecordScreenOnBean?)
    }
}
