/*
 * Collects file helpers: building a shareable Uri for a file, testing strings for blankness,
 * picking an app storage directory with an internal fallback, and making sure directories and
 * files exist. buildFilesPath and toFileOrNull rely on isBlank, and ensureFile relies on
 * ensureDirectory for the parent, so creation runs from directory to file.
 */
package app.battery

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.IOException

object FileUtils {
    const val wallPaperDirName = "WallPaper"
    const val superDirName = "SUPER"
    const val widgetDirName = "Widget"

    /**
     * 获取文件的Uri
     */
    @Suppress("UNUSED_EXPRESSION")
    fun getFileUri(context: Context, cameraFile: File?): Uri? {
        // The authority must match a FileProvider declared in the manifest with this package-name
        // suffix, otherwise getUriForFile throws.
        val authority = context.packageName + ".fileProvider"
        // API 24 and up gets a content Uri from FileProvider, and cameraFile must then be non-null
        // or the !! throws; API 23 and below gets a plain file Uri.
        val fileUri: Uri = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            FileProvider.getUriForFile(context, authority, cameraFile!!)
        } else {
            Uri.fromFile(cameraFile)
        }
        return fileUri
    }

    fun isBlank(text: String?): Boolean {
        if (text == null) return true
        // Returns false at the first non-whitespace character, so a string of only spaces, tabs or
        // newlines counts as blank, like null.
        for (index in text.indices) {
            val item = text[index]
            if (!Character.isWhitespace(item)) return false
        }
        return true
    }

    fun getDirectory(context: Context, dir: String): File {
        // External storage is used only when mounted; if mkdirs still leaves the subdirectory
        // missing, internal filesDir is returned without the dir subfolder.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            val externalFilesDir = context.getExternalFilesDir(null)
            var file = File(externalFilesDir, dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            if (!file.exists()) {
                file = context.filesDir
            }
            return file
        }

        return context.filesDir
    }

    fun buildFilesPath(str: String): String {
        // For example, str "logs" yields filesDir/logs, which is created as a directory before the
        // path is returned; a failed mkdirs is ignored.
        val filePath = "${Utils.getApp().filesDir.absolutePath}/$str"
        val file = if (isBlank(filePath)) null else File(filePath)
        ensureDirectory(file)
        return filePath
    }

    /**
     * 确认路径
     */
    @SuppressWarnings("WeakerAccess")
    fun ensureDirectory(file: File?): Boolean {
        // True when file already is a directory or mkdirs creates it with its parents; false for
        // null, an existing regular file, or failed creation.
        return file != null && ((file.exists() && file.isDirectory) || file.mkdirs())
    }

    /**
     * 确认文件路径
     */
    @SuppressWarnings("WeakerAccess")
    fun ensureFile(file: File?): Boolean {
        var success = false

        // An existing path succeeds only if it is a regular file; otherwise the parent is ensured
        // and an empty file created, and an IOException is logged and gives false.
        return file != null && when {
            file.exists() -> file.isFile
            ensureDirectory(file.parentFile) -> try {
                success = file.createNewFile()
                success
            } catch (e: IOException) {
                e.printStackTrace()
                success
            }
            else -> success
        }
    }

    fun toFileOrNull(filePath: String?) = if (isBlank(filePath)) null else File(filePath)

}
