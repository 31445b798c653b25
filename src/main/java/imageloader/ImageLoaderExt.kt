package imageloader

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.image.glide.loadImage
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/** Loads [url] into the view (a null url shows the error image), with the app's Glide options. */
fun ImageView.loadUrl(
    context: Context,
    url: String?,
    placeholderRes: Int = 0,
    errorRes: Int = 0,
    transform: Transformation<Bitmap> = CenterCrop()
) = loadImage(context, url.orEmpty(), placeholderRes, errorRes, transform)
