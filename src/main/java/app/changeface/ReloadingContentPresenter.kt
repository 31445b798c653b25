/*
 * Fetches one page of content for a fixed scene and gives the view a single item: the first
 * element of the list, or null when the list is empty.
 */
package app.changeface

import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.life
import ui.reload.ReloadListener
import ui.reload.ReloadView
import api.ext.HttpClient

/**
 * 拉取内容列表，并把第一项（或 null）交给视图。
 */
class ReloadingContentPresenter(internal val contentView: ReloadView) : ReloadListener {

    private fun onContentLoaded(list: List<ReloadingBean>) {
        contentView.showReloading(if (list.isEmpty()) null else list[0])
    }

    /**
     * A failed request also yields null, so the view cannot tell a failure from an empty list.
     */
    private fun onContentError(throwable: Throwable) {
        contentView.showReloading(null)
    }

    /**
     * Each call starts a new request bound to the view's activity, which must be a LifecycleOwner.
     */
    override fun onReload() {
        HttpClient.get("/open/common/content/get/page")
            .add("sceneId", 1002)
            .toObservableList(ReloadingBean::class.java)
            .life(contentView.getActivity() as LifecycleOwner)
            .subscribe({ list: List<ReloadingBean> ->
                onContentLoaded(list)
            }) { throwable: Throwable ->
                onContentError(throwable)
            }
    }
}
