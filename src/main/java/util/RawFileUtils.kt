package util

import androidx.annotation.RawRes
import com.blankj.utilcode.util.Utils
import java.io.File

/** A raw resource as a file a player can open: copied once into the cache under the given name. */
object RawFileUtils {
    @JvmStatic
    fun getRawFilePath(@RawRes rawRes: Int, fileName: String): String {
        val app = Utils.getApp()
        val file = File(app.cacheDir, fileName)
        if (!file.exists() || file.length() == 0L) {
            app.resources.openRawResource(rawRes).use { input -> file.outputStream().use { input.copyTo(it) } }
        }
        return file.absolutePath
    }
}
