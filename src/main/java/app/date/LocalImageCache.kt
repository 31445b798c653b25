/*
 * Saves, loads and manages widget images and video frames on the device's file system.
 * saveScreenShot gets its folder from getWidgetDirPath, which creates the folder through
 * ensureDirectory. It writes the bitmap with saveBitmap, which first checks isBitmapEmpty and
 * ensureFile, and records the file path only when compression succeeds. loadBitmap and
 * getVideoFrame turn a path or video source into a Bitmap and return null on failure instead of
 * throwing. The object holds only constants and no mutable state.
 */
package app.date

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import app.battery.FileUtils
import com.blankj.utilcode.util.Utils
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object LocalImageCache {

    const val IMAGE_EXTENSION = ".png"
    const val SUPER_PREFIX = "SUPER_"
    const val VIDEO_EXTENSION = ".mp4"
    const val WIDGET_DIR_NAME = "SUPER_WIDGET"

    /**
     * 存储 大图截屏图片
     */
    fun saveScreenShot(bitmap: Bitmap?, timeStamp: Int, editUpInfo: WiEditUpInfo) {
        // The folder is always under the app's internal filesDir, not the external one that
        // getWidgetDir may return.
        val dirPath = getWidgetDirPath()
        // For example, timeStamp 42 gives a name like 42_<current millis>.png, so repeated saves
        // with the same timeStamp do not collide unless they happen in the same millisecond.
        val imagePath = File(
            dirPath,
            "$timeStamp" + "_" + System.currentTimeMillis() + IMAGE_EXTENSION
        )
        // Passing false keeps the caller's bitmap usable, and screenShot stays unchanged when the
        // write fails.
        if (saveBitmap(bitmap, imagePath, Bitmap.CompressFormat.PNG, false)) {
            editUpInfo.screenShot = imagePath.absolutePath
        }
    }

    /**
     * 用 location 对应的目录拼接 scvFilePath 中的文件名（不含扩展名）
     */
    fun buildPathInDir(scvFilePath: String?, location: String): String {
        // Either input being null or whitespace gives an empty string rather than a path.
        if (scvFilePath.isNullOrBlank() || location.isBlank()) {
            return ""
        }
        // The last path segment without its extension, as MediaSaver names its copies, so
        // "a/b.csv" gives "b".
        val childPathName: String = scvFilePath.substringAfterLast("/").substringBeforeLast(".")

        val parentDirPath: String = FileUtils.buildFilesPath(location)

        // For example, "x/clip.mp4" gives a result ending in "/clip", with no extension.
        return "$parentDirPath/$childPathName"
    }

    /**
     * 获取 widget 图片目录，无法创建时退回应用内部目录
     */
    fun getWidgetDir(context: Context): File {
        // When external storage is not mounted, the method goes straight to the internal filesDir.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            //获得外部存储文件地
            var baseDir = Environment.getExternalStorageDirectory()
            // API 28 以上使用应用专属的图片目录
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            }


            /**
             * 默认存放图片的目录名，这里设定为SUPER_WIDGET
             * 创建文件
             */
            val dirPath = File(baseDir, WIDGET_DIR_NAME)
            if (!dirPath.exists()) { //文件不存在时，直接创建
                dirPath.mkdirs()
            }
            // The existence check is repeated because mkdirs can fail, and in that case the
            // internal filesDir is used instead.
            val cacheDir = if (dirPath.exists()) dirPath else context.getFilesDir()
            return cacheDir
        }

        return context.getFilesDir()
    }

    /**
     * 内部存储中的 widget 目录路径，并确保目录存在
     */
    fun getWidgetDirPath(): String =
        (Utils.getApp().filesDir.absolutePath + "/" + WIDGET_DIR_NAME)
            .also { ensureDirectory(if (isBlank(it)) null else File(it)) }


    /**
     * 从文件路径解码 Bitmap，失败时返回 null
     */
    fun loadBitmap(path: String?): Bitmap? {
        var stream: BufferedInputStream? = null
        val bitmap: Bitmap?
        val file = if (path.isNullOrBlank().not() && isBlank(path).not()) {
            // The non-null assertion cannot fail here because the condition above has already
            // ruled out null.
            File(path!!)
        } else {
            null
        }

        if (file == null) {
            return null
        }
        bitmap = try {
            stream = BufferedInputStream(FileInputStream(file))
            // decodeStream returns null for data it cannot decode, and a missing file throws
            // FileNotFoundException, an IOException, so both cases end as null.
            BitmapFactory.decodeStream(stream)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        } finally {
            try {
                // Closing is done in finally so the stream is released on both paths, and a
                // failure to close is only logged.
                stream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }


    /**
     * bitmap 为空或宽高为 0
     */
    fun isBitmapEmpty(src: Bitmap?): Boolean {
        // A bitmap with zero width or height counts as empty, so saveBitmap refuses it.
        return src == null || src.width == 0 || src.height == 0
    }


    /**
     * 删除目录下的文件，递归清空并删除子目录；删除过子目录时返回 true
     */
    fun clearDirectory(path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return false
        } else {
            // A path that is a plain file is left untouched and gives false.
            if (!file.isDirectory) {
                return false
            }
            var tempList = file.list()
            // list() returns null on an I/O error.
            if (tempList == null) {
                return false
            } else {
                var flag = false
                for (l in tempList!!.indices) {
                    var temp: File
                    // A separator is added only when path lacks one, so "/a/" and "/a" with child
                    // "b" both give "/a/b".
                    temp = if (path.endsWith(
                            File.separator
                        )
                    ) File(path + tempList[l]) else File(
                        path +
                                File.separator +
                                tempList[l]
                    )
                    if (temp.isFile) {
                        temp.delete()
                    }
                    if (temp.isDirectory) {
                        // The subdirectory is emptied first so that deleting it afterwards can
                        // succeed; flag is set even if that delete fails.
                        clearDirectory("$path/" + tempList[l])
                        deleteFile("$path/" + tempList[l])
                        flag = true
                    }
                }
                // A directory that held only files returns false, even though those files were
                // deleted.
                return flag
            }
        }
    }

    /**
     * 字符串为 null 或只含空白字符
     */
    fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }
        val len = str.length
        // A string with no characters never enters the loop and counts as blank.
        for (i in 0 until len) {
            if (!Character.isWhitespace(str[i])) {
                return false
            }
        }
        return true
    }

    /**
     * @param videoUrl 视频地址
     * @return 视频缩影图片
     */
    fun getVideoFrame(videoUrl: String?): Bitmap? {
        if (videoUrl.isNullOrBlank()) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        var frameAtTime: Bitmap? = null
        // Any exception from the retriever is logged, and the method then returns null.
        try {
            //这个方法没有返回值
            retriever.setDataSource(videoUrl)

            // 取 0 时刻附近的关键帧
            frameAtTime = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        } finally {
            // Release runs in finally so the retriever is freed on success and on failure.
            retriever.release()
        }
        return frameAtTime
    }


    /**
     * 路径非空白且文件存在
     */
    fun pathExists(item: String?): Boolean {
        return if (item != null && !item.isBlank()) {
            File(item).exists()
        } else false
    }


    /**
     * 目录已存在或创建成功时返回 true
     */
    fun ensureDirectory(directory: File?): Boolean {
        if (directory == null) {
            return false
        }
        // An existing file with this name gives false and is not replaced.
        return if (directory.exists()) {
            directory.isDirectory
        } else {
            directory.mkdirs()
        }
    }


    /**
     * Compresses the bitmap into the file at quality 80, which lossless PNG ignores, and returns
     * compress's result; the first vararg says whether to recycle the bitmap afterwards.
     */
    fun saveBitmap(
        bitmap: Bitmap?,
        file: File?,
        format: Bitmap.CompressFormat?,
        vararg recycle: Boolean
    ): Boolean {
        // No stream is opened unless the bitmap has size and the file exists or could be created.
        if (isBitmapEmpty(bitmap) || ensureFile(file).not()) {
            return false
        }
        var stream: BufferedOutputStream? = null
        var def = false
        try {
            stream = BufferedOutputStream(FileOutputStream(file))
            if (bitmap != null) {
                // Alpha is turned on before compressing so that PNG output keeps transparency.
                bitmap.setHasAlpha(true)
            }
            def = bitmap!!.compress(format!!, 80, stream)
            // Recycling happens only after compress, because a recycled bitmap cannot be written.
            if ((recycle)[0] && bitmap.isRecycled.not()) {
                bitmap.recycle()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Flushing before close pushes the buffered bytes to the file, while def keeps
                // compress's result either way.
                stream?.flush()
                stream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return def
    }

    /**
     * 文件已存在或创建成功时返回 true
     */
    fun ensureFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        if (file.exists()) {
            // An existing directory at this path gives false.
            return file.isFile
        }
        // The parent folder must exist or be created before createNewFile can work.
        return if (ensureDirectory(file.parentFile)) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    /**
     * 删除指定路径的文件
     */
    fun deleteFile(path: String?) {
        try {
            // The boolean result of delete is ignored, and exceptions are swallowed.
            File(path).delete()
        } catch (e: java.lang.Exception) {
            if (e.message != null) {
                e.toString()
            }
        }
    }
}
