/*
 * Loads home content by scene id from one content endpoint and checks for a newer app version,
 * passing each result to the view. Every request is added to one CompositeDisposable and also tied
 * to the view's lifecycle owner, so cancelLoad ends them all while a destroyed owner ends its own.
 * startLoad issues the banner and function requests together without waiting on either, and
 * loadReloading fetches only the function list again.
 */
package home

import api.ext.HttpClient
import app.update.UpdateContract
import com.blankj.utilcode.util.AppUtils
import com.elvivan.lib_common_new.bean.AppVersionBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.life
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import mvp.BasePresenter

/**
 * HomeFragment's presenter: the banners (content scene 1001), the function grid (scene 1005) and
 * the app-update check. A failed request leaves the screen as it is (the skeleton stays).
 */
class HomePresenter @Inject constructor() : BasePresenter<UpdateContract.UpdateListener>(),
    UpdateContract.UpdateView {

    private val requests = CompositeDisposable()

    private fun scene(sceneId: Int, onLoaded: (List<ReloadingBean>) -> Unit) {
        requests.add(
            HttpClient.get("/open/common/content/get/page")
                .add("sceneId", sceneId)
                .toObservableList(ReloadingBean::class.java)
                .life(view.getLifecycleOwner())
                .subscribe({ onLoaded(it) }, {})
        )
    }

    fun requestBannerList() = scene(1001) { view.onReloadingLoaded(it) }

    fun requestFunctionList() = scene(1005) { view.onReloadingUpdated(it) }

    override fun startLoad() {
        requestBannerList()
        requestFunctionList()
    }

    /**
     * clear disposes the pending requests but leaves the container usable, so startLoad can run
     * again afterwards.
     */
    override fun cancelLoad() = requests.clear()

    override fun loadReloading() = requestFunctionList()

    override fun checkVersion() {
        requests.add(
            HttpClient.get("/open/common/app/upgrade/check")
                .add("version", AppUtils.getAppVersionCode().toString())
                .toObservableResponse(AppVersionBean::class.java)
                .life(view.getLifecycleOwner())
                .subscribe({ view.onVersionLoaded(it) }, {})
        )
    }
}
