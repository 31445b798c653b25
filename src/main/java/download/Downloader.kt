package download

import mvp.Presenter

interface Downloader<V : DownloadView> : Presenter<V> {
    /**
     * 下载图片
     * @param url 图片链接
     * @param path 保存路径
     */
    fun startDwonloadImage(url: String?, path: String? = null)

    /**
     * 下载视频
     * @param url 视频链接
     * @param size 按类型生成保存路径时使用
     * @param type 下载类型：DEFAULT、HD、SD
     */
    fun startDownloadVideo(
        url: String?,
        path: String? = null,
        size: Long = 0,
        type: Int = 0
    )

    /** 下载类型常量 */
    companion object DEFAULTS {
        // The default type argument 0 matches no constant; the presenter treats it like
        // TYPE_DEFAULT and TYPE_OTHER.
        const val TYPE_DEFAULT = 1
        const val TYPE_HD = 2
        const val TYPE_MEDIUM = 3
        const val TYPE_SD = 4
        const val TYPE_OTHER = 5
    }
}
