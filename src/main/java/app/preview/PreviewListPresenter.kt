/*
 * Fetches a page of previews from one of four endpoints (collection, hot search, category or
 * store), wraps the items as PreviewInfoBean rows with ad entries spliced in, and hands the result
 * to the view. Each callback sends a GET with its own key plus materialId, state and a limit of
 * 30. It parses a paging response of ReloadingBean and ties the subscription to the view's
 * lifecycle owner. Every outcome ends in one onPreviewsLoaded call: null with both page flags
 * false, or the built list with the server's page flags.
 */
package app.preview

import api.ext.HttpClient
import app.flags.AdConfigManager
import app.preview.model.PreviewCallbacks
import app.switchconfig.SwitchConfigManager
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.rxjava.rxlife.life
import javax.inject.Inject
import mvp.BasePresenter

class PreviewListPresenter @Inject constructor() : BasePresenter<PreviewCallbacks.PreviewListener>(),
    PreviewCallbacks.ProgressListener {

    /**
     * This is the collection variant. collectionId is nullable and is handed to add unchanged.
     */
    override fun onFileStart(collectionId: String?, materialId: Long, state: Int) {
        HttpClient.get("/open/face/material/collection/preview")
            .add("collectionId", collectionId)
            .add("state", state)
            .add("materialId", materialId)
            .add("limit", 30)
            .toPagingResponse(ReloadingBean::class.java)
            .life(getView().getLifecycleOwner())
            .subscribe({
                val list = it.list
                // A null list and an empty list get the same reply, so the view sees no rows and
                // no further pages.
                if (list == null || list.isEmpty()) {
                    getView().onPreviewsLoaded(null, false, false)
                } else {
                    val list = it.list
                    // 显示预览列表
                    showPreviewList(list!!, it.hasprepage, it.hasnextpage)
                }
            }
                , {

                    // Any request or parse failure is reported like an empty page.
                    getView().onPreviewsLoaded(null, false, false)
                })
    }

    /**
     * Follows the same flow as onFileStart, keyed by hotId on the hot-search endpoint.
     */
    override fun onChunkProgress(hotId: Long, materialId: Long, state: Int) {
        HttpClient.get("/open/face/material/searchHot/preview")
            .add("materialId", materialId)
            .add("hotId", hotId)
            .add("state", state)
            .add("limit", 30)
            .toPagingResponse(ReloadingBean::class.java)
            .life(getView().getLifecycleOwner())
            .subscribe({
                val list = it.list
                if (list == null || list.isEmpty()) {
                    getView().onPreviewsLoaded(null, false, false)
                } else {
                    val list = it.list
                    // 显示预览列表
                    showPreviewList(list!!, it.hasprepage, it.hasnextpage)
                }
            }
                , {

                    getView().onPreviewsLoaded(null, false, false)
                })
    }

    /**
     * Follows the same flow, keyed by categoryId on the category endpoint.
     */
    override fun onBytesReceived(categoryId: Long, state: Int, materialId: Long) {
        HttpClient.get("/open/face/material/category/preview")
            .add("categoryId", categoryId)
            .add("state", state)
            .add("materialId", materialId)
            .add("limit", 30)
            .toPagingResponse(ReloadingBean::class.java)
            .life(getView().getLifecycleOwner())
            .subscribe({
                val list = it.list
                if (list == null || list.isEmpty()) {
                    getView().onPreviewsLoaded(null, false, false)
                } else {
                    val list = it.list
                    // 显示预览列表
                    showPreviewList(list!!, it.hasprepage, it.hasnextpage)
                }
            }
                , {

                    getView().onPreviewsLoaded(null, false, false)
                })
    }

    fun showPreviewList(
        list: List<ReloadingBean>,
        prePage: Boolean,
        nextPage: Boolean
    ) {
        val previewInfoList = mutableListOf<PreviewInfoBean>()
        list.forEach {
            previewInfoList.add(PreviewInfoBean(it))
        }

        // By default ads follow the global switch, with the first slot at index 3 and a spacing of
        // 5. A non-null "gromoreDraw"/"previewList" config replaces all three values, and it
        // enables ads only when its status is 1.
        var openVideoAd = SwitchConfigManager.isDefaultADShow
        var firstInsertPosition = 3
        var spacing = 5

        val adSenceConfigBean =
            AdConfigManager.getAdConfig("gromoreDraw", "previewList")
        if (adSenceConfigBean != null) {
            openVideoAd = adSenceConfigBean.status == 1
            firstInsertPosition = adSenceConfigBean.value.firstPosition
            spacing = adSenceConfigBean.value.intervalPosition
        }

        // Ads need a first slot at or before the last index, so at least one item follows it. For
        // example, 3 items with firstInsertPosition 3 get no ads.
        if (openVideoAd && previewInfoList.isNotEmpty() && firstInsertPosition <= previewInfoList.size - 1) {
            previewInfoList.add(firstInsertPosition, PreviewInfoBean(-2))
            var interval = firstInsertPosition + spacing
            // The range end is read once, after the first insert, so later inserts shift items
            // without extending the loop. For example, 10 items with first slot 3 and spacing 5:
            // the first insert is at 3, giving size 11 and a range of 3..10. The next insert is at
            // 8, giving size 12. The next interval, 13, is past 10, so the markers end up at 3 and
            // 8.
            for (index in firstInsertPosition until previewInfoList.size) {
                if (index == interval) {
                    previewInfoList.add(index, PreviewInfoBean(-2))
                    interval += spacing
                }
            }
        }

        getView().onPreviewsLoaded(previewInfoList, prePage, nextPage)

    }

    /**
     * This is the store variant, the only request here that also sends businessType=face.
     */
    override fun onFileComplete(storeType: String?, materialId: Long, state: Int) {
        HttpClient.get("/open/face/store/preview")
            .add("storeType", storeType)
            .add("materialId", materialId)
            .add("state", state)
            .add("limit", 30)
            .add("businessType", "face")
            .toPagingResponse(ReloadingBean::class.java)
            .life(getView().getLifecycleOwner())
            .subscribe({
                val list = it.list
                if (list == null || list.isEmpty()) {
                    getView().onPreviewsLoaded(null, false, false)
                } else {
                    val list = it.list
                    // 显示预览列表
                    showPreviewList(list!!, it.hasprepage, it.hasnextpage)
                }
            }
                , {

                    getView().onPreviewsLoaded(null, false, false)
                })
    }
}
