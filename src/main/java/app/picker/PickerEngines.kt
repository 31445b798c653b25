/*
 * Supplies the picture selector's engines: Glide loading, a VideoView player that passes its
 * events on to registered listeners, a centred crop to a fixed ratio, and a JPEG re-encode of
 * large files. Crop and compress run on the calling thread, write into the cache directory and
 * report back through onActivityResult or the callback.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CompressEngine
import com.luck.picture.lib.engine.CropEngine
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.engine.VideoPlayerEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPlayerListener
import java.io.File
import java.io.FileOutputStream

/** The gallery's pictures, loaded with Glide. */
object ImageEngineProvider {
    fun createImageEngine(): ImageEngine = object : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        // Album covers load as a bitmap at 180x180 and grid cells at 200x200, both centre-cropped
        // to fill the square.
        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }
}

/** Video preview of the gallery on the platform's VideoView. */
class VideoPlayerEngineImpl : VideoPlayerEngine<VideoView> {
    /**
     * Shared by every player this engine starts: each prepared, completed or error event goes to
     * all listeners registered at that moment.
     */
    private val listeners = mutableListOf<OnPlayerListener>()

    override fun onCreateVideoPlayer(context: Context): View = VideoView(context)

    override fun onStarPlayer(player: VideoView, media: LocalMedia) {
        player.setOnPreparedListener { listeners.forEach { it.onPlayerReady() } }
        player.setOnCompletionListener { listeners.forEach { it.onPlayerEnd() } }
        // Returning true marks the error as handled, so VideoView neither shows its own error
        // dialog nor then reports completion.
        player.setOnErrorListener { _: MediaPlayer, _: Int, _: Int -> listeners.forEach { it.onPlayerError() }; true }
        player.setVideoPath(media.availablePath)
        player.start()
    }

    override fun onResume(player: VideoView) = player.resume()
    override fun onPause(player: VideoView) = player.pause()
    override fun isPlaying(player: VideoView) = player.isPlaying
    override fun addPlayListener(l: OnPlayerListener) { listeners.add(l) }
    override fun removePlayListener(l: OnPlayerListener) { listeners.remove(l) }
    override fun onPlayerAttachedToWindow(player: VideoView) {}
    override fun onPlayerDetachedFromWindow(player: VideoView) = player.stopPlayback()
    override fun destroy(player: VideoView) = player.stopPlayback()
}

/**
 * Crops the picked picture to the widget's shape (pointX by pointY), centred, and hands the cut
 * file back to the gallery as its crop result.
 */
class CropEngineImpl(private val pointX: Int, private val pointY: Int) : CropEngine {
    override fun onStartCrop(fragment: Fragment, current: LocalMedia, list: ArrayList<LocalMedia>, requestCode: Int) {
        val src = BitmapFactory.decodeFile(current.availablePath)
        // A file that cannot be decoded ends the crop with RESULT_CROP_ERROR and an empty intent,
        // and no file is written.
        if (src == null) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, Intent())
            return
        }
        var w = src.width
        var h = src.height
        // Trims the longer side to the pointX:pointY ratio, with products in Long so they cannot
        // overflow Int. For a 4000x3000 picture at 1:1, 4000 > 3000, so w becomes 3000. At 2:1,
        // 4000 > 6000 fails, so h becomes 2000. A zero or negative ratio keeps the whole picture.
        if (pointX > 0 && pointY > 0) {
            if (w.toLong() * pointY > h.toLong() * pointX) w = (h.toLong() * pointX / pointY).toInt()
            else h = (w.toLong() * pointY / pointX).toInt()
        }
        // The offsets split the trimmed margin evenly, so the 1:1 case above starts at x 500, y 0.
        val cut = Bitmap.createBitmap(src, (src.width - w) / 2, (src.height - h) / 2, w.coerceAtLeast(1), h.coerceAtLeast(1))
        val out = File(fragment.requireContext().cacheDir, "crop_${System.currentTimeMillis()}.png")
        FileOutputStream(out).use { cut.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery reads the cut file's URI and its real pixel size from these extras.
        val data = Intent()
            .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out))
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, cut.width)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, cut.height)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
    }
}

/** Pictures over 1 MB are re-encoded as JPEG before they are handed back. */
class CompressEngineImpl : CompressEngine {
    override fun onStartCompress(context: Context, list: ArrayList<LocalMedia>, listener: OnCallbackListener<ArrayList<LocalMedia>>) {
        list.forEach { media ->
            val path = media.availablePath ?: return@forEach
            val file = File(path)
            // Missing files and files of at most 1,048,576 bytes are skipped, as are undecodable
            // ones, and they keep their original path.
            if (!file.exists() || file.length() <= 1024 * 1024) return@forEach
            val bitmap = BitmapFactory.decodeFile(path) ?: return@forEach
            val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg")
            // The file is re-encoded as quality-80 JPEG in the cache. The media item then points
            // at the new file through compressPath, with isCompressed set.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            media.compressPath = out.absolutePath
            media.isCompressed = true
        }
        // The listener gets the same list once, after every item, whether or not any was
        // compressed.
        listener.onCall(list)
    }
}
