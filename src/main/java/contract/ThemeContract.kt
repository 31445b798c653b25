/*
 * Marker interfaces only: neither the view nor the presenter declares a method.
 */
package contract

import mvp.MvpView

/** 充电动画/皮肤详情（页面与其 ThemePresenter）。 */
interface ThemeContract {
    interface View : MvpView

    interface Presenter
}
