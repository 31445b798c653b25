/*
 * Defines the MVP contract for update checks: UpdateView extends MvpPresenter, driving
 * UpdateListener views, which receive loaded version info and reloading lists.
 */
package app.update

import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import mvp.MvpPresenter
import mvp.MvpView

class UpdateContract {
    interface UpdateView : MvpPresenter<UpdateListener> {
        fun startLoad()
        fun cancelLoad()
        fun loadReloading()
        fun checkVersion()
    }

    interface UpdateListener: MvpView {
        fun onVersionLoaded(version: AppVersionBean)
        fun onReloadingLoaded(reloading: List<ReloadingBean>)
        fun onReloadingUpdated(reloading: List<ReloadingBean>)
    }
}
