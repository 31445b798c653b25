package app.widget.contract

import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditInformationInfo
import mvp.MvpView

/** The widget editor (WiEditActivity) and its WidgetEditPresenter. */
interface WidgetEditContract {
    interface View : MvpView {
        fun onWidgetLoaded(it: WiEditInfo)

        fun onInformationLoaded(it: WiEditInformationInfo)

        fun renderError(throwable: Throwable)

        /** The names the presenter reports by. */
        fun showEditInfo(info: WiEditInfo) = onWidgetLoaded(info)

        fun showHotSearch(info: WiEditInformationInfo) = onInformationLoaded(info)

        fun showError(throwable: Throwable) = renderError(throwable)
    }

    /** The outcome of a save or an update. */
    interface Callback {
        fun onSuccess()

        fun onError()
    }

    interface Presenter {
        fun loadComponent(id: Long?, timeStamp: Long?, dbHelper: app.widget.edit2.WidgetDbHelper?)

        fun loadInformation()

        fun updateComponent(id: Long, timeStamp: Long, saveComponent: String, callback: Callback?)

        fun loadComponentDetail(id: String)

        fun saveComponent(id: Long, timeStamp: Long, saveComponent: String, callback: Callback)

        fun clearUserComponent()

        /** The names the editor asks by: the first open clears the user's saved copies, the news types load the hot search. */
        fun initView() = clearUserComponent()

        fun retryLoad() = loadInformation()
    }
}
