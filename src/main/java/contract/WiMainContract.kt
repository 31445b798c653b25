package contract

import mvp.MvpView

/** The main screen (WiMainActivity) and its WiMainPresenter. */
interface WiMainContract {
    interface View : MvpView

    interface Presenter {
        fun loadData()
    }
}
