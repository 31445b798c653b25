/*
 * Starts video or image downloads on behalf of a view and reports each stage back to it: start,
 * progress, completion or error. Both methods work the same way. They reject a blank url, call
 * onDownloadStart, choose a target path, run a helper check on that path, and then stream the HTTP
 * download to it while forwarding progress. An explicit path always wins.
 */
package download

import com.rxjava.rxlife.iIIli1IiIIl1i_2
import api.ext.HttpClient
import mvp.BasePresenter
import switchconfig.DownloadPath
import app.switchconfig.SwitchConfigManager

class DownloadPresenter<V : DownloadView> : BasePresenter<V>(), Downloader<V> {

    override fun startDownloadVideo(url: String?, path: String?, size: Long, type: Int) {
        // A null or empty url ends the call here, so the view gets onDownloadError without ever
        // receiving onDownloadStart.
        if (url.isNullOrEmpty()) {
            view.onDownloadError()
            return
        }
        view.onDownloadStart()

        val date = com.blankj.utilcode.util.I1lIII1iliiil_2.I1iIiiIlllI11I1()
        val fileName = "face_export_$date.mp4"
        // Any path given by the caller is used unchanged. For example, with path null and type
        // TYPE_HD (2), the result is getHdPath(size), and fileName is not used.
        val targetPath = when {
            !path.isNullOrEmpty() -> path
            type == Downloader.DEFAULTS.TYPE_HD -> DownloadPath.getHdPath(size)
            type == Downloader.DEFAULTS.TYPE_MEDIUM -> DownloadPath.getMediumPath(size)
            // TYPE_DEFAULT (1), TYPE_OTHER (5) and the default 0 all fall through to the
            // switch-based branch below.
            type == Downloader.DEFAULTS.TYPE_SD -> DownloadPath.getDefaultDir() + fileName
            else -> {
                // 默认类型：按设置开关选择目录
                if (SwitchConfigManager.isCustomDownloadPath()) {
                    DownloadPath.getDefaultDir() + fileName
                } else {
                    DownloadPath.getFallbackDir() + fileName
                }
            }
        }

        if (com.blankj.utilcode.util.IlIIi11IIliIIlil_2.IillI1ll1l1i(targetPath)) {
            com.blankj.utilcode.util.IlIIi11IIliIIlil_2.I1IilIiili(targetPath)
        }

        // Progress events go straight to the view. The first callback receives the completed
        // result tagged TYPE_VIDEO, and the second receives any error.
        iIIli1IiIIl1i_2.IilIl11lll1(
            HttpClient.get(url).toDownload(targetPath)
                .onProgress {
                    // 更新进度
                    view.onProgress(it.progress)
                },
            view.lifecycle
        )
            .illI1IIiliilli({
                // 下载完成回调
                view.onDownloadComplete(it, DownloadView.DEFAULTS.TYPE_VIDEO)
            }, {
                // 下载错误回调
                view.onDownloadError()
            })
    }

    override fun startDwonloadImage(url: String?, path: String?) {
        if (url.isNullOrEmpty()) {
            view.onDownloadError()
            return
        }
        view.onDownloadStart()

        // 从URL获取文件扩展名，默认jpg
        val ext = DownloadPath.getFileExtension(url)
        // If no extension is found, the name becomes "qy" plus the current millis plus ".jpg".
        // Otherwise the extension is appended exactly as returned.
        val suffix = if (ext.isNullOrEmpty()) ".jpg" else ext
        val fileName = "qy${System.currentTimeMillis()}$suffix"
        val targetPath = when {
            !path.isNullOrEmpty() -> path
            else -> {
                if (SwitchConfigManager.isCustomDownloadPath()) {
                    DownloadPath.getDefaultDir() + fileName
                } else {
                    DownloadPath.getFallbackDir() + fileName
                }
            }
        }

        if (com.blankj.utilcode.util.IlIIi11IIliIIlil_2.IillI1ll1l1i(targetPath)) {
            com.blankj.utilcode.util.IlIIi11IIliIIlil_2.I1IilIiili(targetPath)
        }

        iIIli1IiIIl1i_2.IilIl11lll1(
            HttpClient.get(url).toDownload(targetPath)
                .onProgress {
                    view.onProgress(it.progress)
                },
            view.lifecycle
        )
            .illI1IIiliilli({
                // 下载完成回调
                view.onDownloadComplete(it, DownloadView.DEFAULTS.TYPE_IMAGE)
            }, {
                // 下载错误回调
                view.onDownloadError()
            })
    }

}
