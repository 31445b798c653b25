/*
 * Fetches user info through ExportFacade with the view's context and lifecycle owner, and reduces
 * the outcome to one boolean for VipCallback.
 */
package app.vip.gate

import app.battery.ExportFacade
import com.talnovex.androidacts.export_module_widget.bean.UserInfo
import mvp.MvpView

object VipChecker {
    fun checkVip(mView: MvpView, callback: VipCallback) {
        ExportFacade.fetchUserInfo(mView.myContext,
            mView.lifecycleOwner,
            object : ExportFacade.Callback<UserInfo> {
                override fun onSuccess(userInfo: UserInfo) {
                    if (userInfo.isVip) {
                        callback.onVipResult(true)
                    } else {
                        callback.onVipResult(false)
                    }
                }

                // A failed fetch counts as non-VIP; the callback runs before the toast, which uses
                // a fixed message when the throwable has none.
                override fun onFailure(t: Throwable) {
                    callback.onVipResult(false)
                    mView.showToast(t.message ?: "获取会员信息失败")
                }
            })
    }

    interface VipCallback {
        fun onVipResult(isVip: Boolean)
    }
}
