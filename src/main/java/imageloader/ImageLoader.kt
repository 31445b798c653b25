package imageloader

import android.app.Application
import com.bumptech.glide.Glide

/** The app's image loading, on Glide. */
object ImageLoader {
    /** Sets Glide up once, at the application's start, so the first screen doesn't pay for it. */
    @JvmStatic
    fun init(application: Application) {
        Glide.get(application)
    }
}
