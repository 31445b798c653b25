/*
 * Groups the preview feature's contracts: a presenter attached to a PreviewListener view reports
 * per-file and per-chunk download progress, and the view receives pages of preview entries with
 * first-page and finished flags.
 */
package app.preview.model

import com.elvivan.lib_common_new.bean.PreviewInfoBean
import mvp.MvpPresenter
import mvp.MvpView

/**
 * 预览模块回调接口集合
 */
class PreviewCallbacks {
    interface ProgressListener : MvpPresenter<PreviewListener> {

        fun onFileStart(fileName: String?, fileSize: Long, fileIndex: Int)

        fun onChunkProgress(bytesRead: Long, totalBytes: Long, fileIndex: Int)

        fun onBytesReceived(bytes: Long, chunkIndex: Int, total: Long)

        fun onFileComplete(fileName: String?, fileSize: Long, fileIndex: Int)
    }

    interface PreviewListener : MvpView {

        fun onPreviewsLoaded(previews: List<PreviewInfoBean>?, isFirstPage: Boolean, isLoadFinish: Boolean)
    }
}
