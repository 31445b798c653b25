package imageloader

import android.app.Application
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The app's image loading, on Glide. */
object ImageLoader {
    /** Sets Glide up once, at the application's start, so the first screen doesn't pay for it. */
    @JvmStatic
    fun init(application: Application) {
        Glide.get(application)
    }

    /** Loads a url, file path, uri, bitmap or resource into the view. */
    @JvmStatic
    fun loadImage(view: ImageView, source: Any?) {
        Glide.with(view).load(source).into(view)
    }
}
