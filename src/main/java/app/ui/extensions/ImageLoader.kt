package app.ui.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image (URL, file path or content URI) into a view.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}
