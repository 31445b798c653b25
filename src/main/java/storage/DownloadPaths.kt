package storage

import android.os.Environment
import com.blankj.utilcode.util.Utils

/** Where downloads (the app update's APK) are saved: the app's own download folder. */
object DownloadPaths {

    @JvmStatic
    fun getDownloadDir(): String {
        val app = Utils.getApp()
        return (app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir.resolve("download")).absolutePath
    }

    /** The url's last path segment, without its query. */
    @JvmStatic
    fun getFileName(url: String): String = url.substringBefore('?').substringAfterLast('/')
}
