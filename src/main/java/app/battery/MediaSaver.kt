/*
 * Copies a media file, taken from a web URL, a content URI or a local path, either into the shared
 * media collections or into a chosen directory, always off the main thread. Each public entry
 * point wraps its arguments in a task that PictureThreadUtils runs on an IO thread. The task opens
 * the source stream, writes it to the destination through PictureContentResolver, and resolves the
 * destination Uri back to a path. Its onSuccess cancels the task and passes that path, or null, to
 * the listener. The media-store task picks the audio, video or image collection from the MIME type
 * before it inserts a row.
 */
package app.battery

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import com.luck.picture.lib.basic.PictureContentResolver
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.thread.PictureThreadUtils
import com.luck.picture.lib.utils.FileDirMap
import com.luck.picture.lib.utils.PictureFileUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.luck.picture.lib.utils.ValueOf
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL

object MediaSaver {

    /**
     * 保存文件至公共媒体目录
     */
    fun saveToMediaStore(
        context: Context,
        path: String,
        mimeType: String,
        listener: OnCallbackListener<String>?,
    ) {
        // Returns at once; the listener is called later with the saved path, or null when the
        // entry could not be created or written.
        PictureThreadUtils.executeByIo(MediaStoreTask(path, mimeType, context, listener))
    }

    /**
     * MediaStoreTask catches every exception itself, so failures reach the listener as a null
     * result through onSuccess rather than through onFail.
     */
    private class MediaStoreTask(
        private val path: String,
        private val mimeType: String,
        private val context: Context,
        private val listener: OnCallbackListener<String>?,
    ) : PictureThreadUtils.SimpleTask<String>() {

        override fun doInBackground(): String? {
            try {
                // The name is the last path segment without its extension, e.g. "dir/pic.png"
                // gives "pic".
                val cMediaName = mediaNameOf(path)
                // Milliseconds since the epoch as a string; it is only written on Android Q and
                // later.
                val cDateTaken = ValueOf.toString(System.currentTimeMillis())
                // Stays null when the insert is refused, which skips the copy and yields null.
                var externalUri: Uri? = null
                val contentValues = ContentValues()
                // Audio is tested first, then video, and anything else, an empty MIME type
                // included, falls into the image branch.
                if (PictureMimeType.isHasAudio(mimeType)) {
                    contentValues.put(MediaStore.Audio.Media.DISPLAY_NAME, joinName("AUD_", cMediaName))
                    // A MIME type that is empty or starts with "video" or "image" is replaced by
                    // "audio/mpeg".
                    contentValues.put(
                        MediaStore.Audio.Media.MIME_TYPE,
                        if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("video") && !mimeType.startsWith("image")) mimeType else "audio/mpeg"
                    )
                    // On Q and later RELATIVE_PATH files the entry under Music; older versions
                    // need an absolute DATA path instead.
                    if (SdkVersionUtils.isQ()) {
                        contentValues.put(MediaStore.Audio.Media.DATE_TAKEN, cDateTaken)
                        contentValues.put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_MUSIC)
                    } else {
                        // Uses the public Music folder when external storage is mounted, otherwise
                        // a directory that FileDirMap supplies.
                        val diskDirectory =
                            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_MUSIC
                            )
                            else File(FileDirMap.getFileDirPath(context, 3))
                        // The extension is always ".amr", whatever the source, so "dir/song.mp3"
                        // becomes ".../Music/AUD_song.amr".
                        contentValues.put(
                            MediaStore.Audio.Media.DATA,
                            diskDirectory.absolutePath + File.separator + joinName("AUD_", cMediaName) + ".amr"
                        )
                    }
                    externalUri = context.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues)
                } else if (PictureMimeType.isHasVideo(mimeType)) {
                    contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, joinName("VID_", cMediaName))
                    contentValues.put(
                        MediaStore.Video.Media.MIME_TYPE,
                        if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("audio") && !mimeType.startsWith("image")) mimeType else "video/mp4"
                    )
                    if (SdkVersionUtils.isQ()) {
                        contentValues.put(MediaStore.Video.Media.DATE_TAKEN, cDateTaken)
                        contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                    } else {
                        val diskDirectory =
                            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_MOVIES
                            )
                            else File(FileDirMap.getFileDirPath(context, 2))
                        // For example "dir/clip.mov" becomes ".../Movies/VID_clip.mp4".
                        contentValues.put(
                            MediaStore.Video.Media.DATA,
                            diskDirectory.absolutePath + File.separator + joinName("VID_", cMediaName) + ".mp4"
                        )
                    }
                    externalUri = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
                } else {
                    contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, joinName("IMG_", cMediaName))
                    contentValues.put(
                        MediaStore.Images.Media.MIME_TYPE,
                        if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("audio") && !mimeType.startsWith("video")) mimeType else "image/jpeg"
                    )
                    if (SdkVersionUtils.isQ()) {
                        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, cDateTaken)
                        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    } else if (PictureMimeType.isHasGif(mimeType) || PictureMimeType.isUrlHasGif(path)) {
                        val diskDirectory =
                            if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            )
                            else File(FileDirMap.getFileDirPath(context, 1))
                        contentValues.put(
                            MediaStore.Images.Media.DATA,
                            diskDirectory.absolutePath + File.separator + joinName("IMG_", cMediaName) + ".gif"
                        )
                    }
                    externalUri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                }
                // The source is chosen by the form of the path: an http(s) URL is opened over the
                // network, a content URI through the resolver, and anything else as a plain file.
                if (externalUri != null) {
                    val inputStream: InputStream
                    inputStream = if (PictureMimeType.isHasHttp(path)) {
                        URL(path).openStream()
                    } else {
                        if (PictureMimeType.isContent(path)) {
                            PictureContentResolver.openInputStream(context, Uri.parse(path))
                        } else {
                            FileInputStream(path)
                        }
                    }
                    // Streams the source into the newly inserted entry; false means the write
                    // failed and the method falls through to null.
                    val result = PictureFileUtils.writeFileFromIS(
                        inputStream,
                        PictureContentResolver.openOutputStream(context, externalUri)
                    )
                    if (result) {
                        // Turns the content Uri of the new entry back into a file path for the
                        // caller.
                        return PictureFileUtils.getPath(context, externalUri)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        override fun onSuccess(result: String?) {
            // The task is cancelled before the callback so the thread utility no longer tracks it.
            PictureThreadUtils.cancel(this)
            listener?.onCall(result)
        }
    }

    /**
     * 复制文件至指定目录
     */
    fun copyToDirectory(
        context: Context?,
        dir: String,
        path: String,
        listener: OnCallbackListener<String>?,
    ) {
        PictureThreadUtils.executeByIo(FileCopyTask(path, context, dir, listener))
    }

    /**
     * Unlike MediaStoreTask this task does not catch exceptions: they leave doInBackground and are
     * reported through onFail.
     */
    private class FileCopyTask(
        private val path: String,
        private val context: Context?,
        private val dir: String,
        private val listener: OnCallbackListener<String>?,
    ) : PictureThreadUtils.SimpleTask<String>() {

        @Throws(IOException::class)
        override fun doInBackground(): String? {
            val mediaName = mediaNameOf(path)
            // The copy keeps the last segment without its extension, so "a/pic.png" copied to dir
            // becomes "<dir>/pic"; context must be non-null here.
            val copyPath = FileUtils.getDirectory(context!!, dir).absolutePath + "/" + mediaName
            val copyFile = File(copyPath)
            // Uri.fromFile gives a file Uri, which openOutputStream and getPath below accept just
            // as they accept content Uris.
            val newUri = Uri.fromFile(copyFile)
            if (newUri != null) {
                val inputStream: InputStream
                inputStream = if (PictureMimeType.isHasHttp(path)) {
                    // 如果是网络图片，先下载到本地
                    URL(path).openStream()
                } else {
                    // 否则直接将文件拷贝过去
                    if (PictureMimeType.isContent(path)) {
                        PictureContentResolver.openInputStream(context, Uri.parse(path))
                    } else {
                        FileInputStream(path)
                    }
                }
                val result = PictureFileUtils.writeFileFromIS(
                    inputStream,
                    PictureContentResolver.openOutputStream(context, newUri)
                )
                if (result) {
                    return PictureFileUtils.getPath(context, newUri)
                }
            }
            return null
        }

        override fun onSuccess(result: String?) {
            PictureThreadUtils.cancel(this)
            listener?.onCall(result)
        }

        /**
         * Any exception from doInBackground ends up here, and the listener gets null just as it
         * does for a failed write.
         */
        override fun onFail(t: Throwable?) {
            PictureThreadUtils.cancel(this)
            listener?.onCall(null)
        }
    }

    /**
     * Plain concatenation, for example ("IMG_", "pic") gives "IMG_pic".
     */
    fun joinName(prefix: String, lastName: String): String? = prefix + lastName

    /**
     * Only the last dot counts, so "a/b.c.jpg" gives "b.c"; a name without a dot is returned
     * whole.
     */
    private fun mediaNameOf(path: String): String =
        path.substringAfterLast("/").substringBeforeLast(".")
}
