package storage

import app.battery.FileUtils
import com.blankj.utilcode.util.Utils
import java.io.File

/** Where the app keeps its files: a named folder of the app's own storage. */
object StorageHelper {
    @JvmStatic
    fun getDirPath(name: String): String = FileUtils.getDirectory(Utils.getApp(), name).absolutePath

    @JvmStatic
    fun getFile(path: String): File = File(path)
}
