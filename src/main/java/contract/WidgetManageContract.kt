package contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiMyListInfo
import mvp.MvpView

/** My widgets (WiMyWidgetActivity, WiMyWidgetFragment) and their WidgetManagePresenter. */
interface WidgetManageContract {
    interface View : MvpView {
        /** The saved widgets of one size, as rows: the fragment lists them, the activity hears of them. */
        fun showWidgets(list: List<WiMyListInfo>) {
            showInfoList(list.toMutableList())
            showWidgetList(list)
        }

        fun showInfoList(list: MutableList<WiMyListInfo>) {}

        fun showWidgetList(it: List<WiMyListInfo>) {}
    }

    interface Presenter {
        fun loadWidgets(page: Int, z: Boolean)

        fun deleteWidget(id: Long?, timeStamp: Long?)
    }
}
