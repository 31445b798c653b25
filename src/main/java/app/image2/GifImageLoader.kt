/*
 * Adapts Glide to UnicornGifImageLoader. It loads a URI into the given ImageView, showing the
 * launcher icon as placeholder and as error image.
 */
package app.image2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elvivan.module.res.R
import com.qiyukf.unicorn.api.UnicornGifImageLoader
import java.io.Serializable

class GifImageLoader(val context: Context) : UnicornGifImageLoader, Serializable {

    override fun loadGifImage(uri: String?, imageView: ImageView?, mimeType: String?) {
        // Any null argument skips the load silently; mimeType is only checked, never used.
        if (uri != null && mimeType != null && imageView != null) {
            Glide.with(context).load(uri)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(imageView)
        }
    }
}
