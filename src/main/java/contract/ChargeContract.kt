/*
 * Every view callback has an empty default, so the page overrides only the ones it uses.
 */
package contract

import mvp.MvpView

/** 壁纸详情（页面与其 ChargePresenter）。 */
interface ChargeContract {
    interface View : MvpView {
        fun onComplete() {}
        fun onError(throwable: Throwable) {}
        fun onRefresh() {}
    }

    interface Presenter
}
