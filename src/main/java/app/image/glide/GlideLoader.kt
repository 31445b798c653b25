/*
 * Extension functions on ImageView that start Glide loads for a network URL, a GIF URL, a bundled
 * resource or a nullable URL. Each one builds a RequestOptions from the caller's bitmap
 * transformation, full disk caching and the placeholder and error resources, which default to 0.
 * It then loads into the receiver view. loadImage, loadGif and loadResource first clear the view's
 * earlier request, while loadUrl does not.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

/**
 * 加载网络图片，webp 动图同样应用 transform
 */
fun ImageView.loadImage(context: Context, url: String, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = CenterCrop(), listener: RequestListener<Drawable>? = null) {
    // Cancels any earlier request bound to this view, so a late result from it cannot replace the
    // new image.
    Glide.with(context).clear(this)
    // CenterCrop runs first and the caller's transform runs second, so with the default argument
    // the image is center-cropped twice.
    val options: RequestOptions = RequestOptions().transform(CenterCrop(), transform).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderRes).error(errorDrawable)
    // Animated WebP results are drawables, not bitmaps, so the same transform is wrapped for them;
    // being optional, it leaves other result types alone.
    Glide.with(context).load(url).listener(listener).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
        .apply(options).into(this)
}

/**
 * 加载网络gif图片
 */
fun ImageView.loadGif(context: Context, url: String, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = CenterCrop(), listener: RequestListener<GifDrawable>? = null) {
    // The ".gif" suffix is matched ignoring case; any other URL, such as "a.png", returns here and
    // leaves the view untouched.
    if (!url.endsWith(".gif", true)) {
        return
    }
    Glide.with(context).clear(this)
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderRes).error(errorDrawable)
    // asGif decodes to a GifDrawable, which matches the listener's type, and the image cross-fades
    // in.
    Glide.with(context).asGif().load(url).listener(listener).transition(DrawableTransitionOptions().crossFade())
        .apply(options).into(this)
}

/**
 * 加载项目里资源图片
 */
fun ImageView.loadResource(context: Context, @DrawableRes @RawRes resId: Int, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = CenterCrop(), listener: RequestListener<Drawable>? = null) {
    Glide.with(context).clear(this)
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderRes).error(errorDrawable)
    // Same WebP wrapping as loadImage, but without the leading CenterCrop.
    Glide.with(context).load(resId).listener(listener).optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transform))
        .apply(options).into(this)
}

fun ImageView?.loadUrl(context: Context, url: String?, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = CenterCrop(), listener: RequestListener<Drawable>? = null) {
    // A null view makes the call a no-op; the url, even when null, is passed on unchanged.
    if (this == null) {
        return
    }
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeholderRes).error(errorDrawable)
    Glide.with(context).load(url).listener(listener).transition(DrawableTransitionOptions().crossFade())
        .apply(options).into(this)
}
