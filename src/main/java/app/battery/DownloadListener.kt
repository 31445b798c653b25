/*
 * Callback contract for a download: start, byte progress, an update's URL and details, or an
 * error.
 */
package app.battery

import com.talnovex.androidacts.export_module_widget.bean.AppUpdate

interface DownloadListener {
    fun onStart()
    fun onProgress(progress: Int, totalByte: Long)
    fun onUpdate(downloadUrl: String?, updateInfo: AppUpdate?)
    fun onError(error: Throwable?)
}
