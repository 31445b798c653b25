package app.ui.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads a resource, url, file or uri into the view. */
fun ImageView.loadImage(source: Any?) {
    Glide.with(this).load(source).into(this)
}

/** Loads [url], showing [placeholder] while it loads and when it fails or is empty. */
fun ImageView.loadImageUrl(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(this)
}
