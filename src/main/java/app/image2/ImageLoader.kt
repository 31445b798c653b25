/*
 * Implements UnicornImageLoader with Glide bitmap loads, both built on the stored Context. The
 * asynchronous path reports through the listener; the blocking path returns the bitmap or null.
 */
package app.image2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.UnicornImageLoader
import java.util.concurrent.ExecutionException

class ImageLoader(val context: Context) : UnicornImageLoader {

    override fun loadImage(uri: String?, width: Int, height: Int, listener: ImageLoaderListener?) {
        var width = width
        var height = height
        // Zero or negative sizes ask Glide for the source size, so width 0 with height 200 decodes
        // at the original width.
        if (width <= 0) {
            width = Target.SIZE_ORIGINAL
        }
        if (height <= 0) {
            height = Target.SIZE_ORIGINAL
        }

        // Both success and a failed load reach the listener.
        Glide.with(context).asBitmap().load(uri)
            .into(object : CustomTarget<Bitmap>(width, height) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    listener?.onLoadComplete(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // The failure gives no throwable here, so the listener always receives null.
                    listener?.onLoadFailed(null)
                }

                // No bitmap is kept after delivery, so nothing needs releasing.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Width and height are ignored, so the image loads at its original size; the calling thread
     * blocks until the load finishes. Either caught exception leaves the result null.
     */
    override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val future = Glide.with(context).asBitmap().load(uri)
                .submit()
            bitmap = future.get()
        } catch (e: ExecutionException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        return bitmap
    }
}
