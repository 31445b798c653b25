package app.image.glide

import II1ililIliiII.ilIli11lIIIiI_2
import IiIllllIiiil1II.illI1IIiliilli_2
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
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import lIl1iIIiIil1i1i.ilIi11lIiiiIll_2

/**
 * 加载网络图片，webp 动图同样应用 transform
 */
fun ImageView.loadImage(context: Context, url: String, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = ilIi11lIiiiIll_2(), listener: RequestListener<Drawable>? = null) {
    // Cancels any earlier request on this view so a stale load cannot land after the new one.
    Glide.with(context).clear(this)
    val options: RequestOptions = RequestOptions().lIIIiI1li1i1(ilIi11lIiiiIll_2(), transform).lil11IlII1Ii1(ilIli11lIIIiI_2.liilIl1l11).Ii1il1liiIIiiI1l(placeholderRes).error(errorDrawable)
    // Applies the same transform to WebpDrawable, so animated webp frames are shaped like static
    // bitmaps.
    Glide.with(context).load(url).I1Ii1lI1i1iIiiii(listener).iIillI1IiiiIIlil(WebpDrawable::class.java, WebpDrawableTransformation(transform))
        .apply(options).into(this)
}

/**
 * 加载网络gif图片
 */
fun ImageView.loadGif(context: Context, url: String, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = ilIi11lIiiiIll_2(), listener: RequestListener<GifDrawable>? = null) {
    // URLs not ending in ".gif" (case-insensitive) are ignored silently. The view keeps whatever
    // it already showed.
    if (!url.endsWith(".gif", true)) {
        return
    }
    Glide.with(context).clear(this)
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).lil11IlII1Ii1(ilIli11lIIIiI_2.liilIl1l11).Ii1il1liiIIiiI1l(placeholderRes).error(errorDrawable)
    // asGif decodes the result as a GifDrawable, matching the listener's type.
    Glide.with(context).asGif().load(url).I1Ii1lI1i1iIiiii(listener).IiIliillllli1lli(illI1IIiliilli_2().IIIiliI1illiII())
        .apply(options).into(this)
}

/**
 * 加载项目里资源图片
 */
fun ImageView.loadResource(context: Context, @DrawableRes @RawRes resId: Int, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = ilIi11lIiiiIll_2(), listener: RequestListener<Drawable>? = null) {
    Glide.with(context).clear(this)
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).lil11IlII1Ii1(ilIli11lIIIiI_2.liilIl1l11).Ii1il1liiIIiiI1l(placeholderRes).error(errorDrawable)
    // Resource images also pass the transform to WebpDrawable, so animated webp resources match
    // static ones.
    Glide.with(context).load(resId).I1Ii1lI1i1iIiiii(listener).iIillI1IiiiIIlil(WebpDrawable::class.java, WebpDrawableTransformation(transform))
        .apply(options).into(this)
}

fun ImageView?.loadUrl(context: Context, url: String?, placeholderRes: Int = 0, errorDrawable: Int = 0, transform: Transformation<Bitmap> = ilIi11lIiiiIll_2(), listener: RequestListener<Drawable>? = null) {
    // A null receiver returns without loading. Unlike the other loaders, this one skips clearing
    // the view, and url may be null.
    if (this == null) {
        return
    }
    val options: RequestOptions = RequestOptions.bitmapTransform(transform).lil11IlII1Ii1(ilIli11lIIIiI_2.liilIl1l11).Ii1il1liiIIiiI1l(placeholderRes).error(errorDrawable)
    Glide.with(context).load(url).I1Ii1lI1i1iIiiii(listener).IiIliillllli1lli(illI1IIiliilli_2().IIIiliI1illiII())
        .apply(options).into(this)
}
