package download

import mvp.MvpView

interface DownloadView : MvpView {
    /**
     * 下载开始
     */
    fun onDownloadStart()

    /**
     * 下载进度更新
     * @param progress 下载进度
     */
    fun onProgress(progress: Int)

    /**
     * 下载完成
     * @param path 文件保存路径
     * @param type 下载类型：IMAGE、VIDEO
     */
    fun onDownloadComplete(path: String, type: Int)

    /**
     * 下载失败
     */
    fun onDownloadError()

    /**
     * 视图相关常量
     */
    companion object DEFAULTS {
        // These values are separate from the download type constants in Downloader.
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 1
    }
}
