package listener

import app.battery.DownloadListener

/** The listener of the app-update download the upgrade dialog runs (set by DownloadHelper). */
object UpgradeListenerHolder {
    private var listener: DownloadListener? = null

    @JvmStatic
    fun getListener(): DownloadListener? = listener

    @JvmStatic
    fun setListener(listener: DownloadListener?) {
        this.listener = listener
    }
}
