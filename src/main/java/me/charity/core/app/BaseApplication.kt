package me.charity.core.app

import android.app.Application
import androidx.startup.AppInitializer
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import imageloader.ImageLoader
import router.FragmentRegistry

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FragmentRegistry.register(this)
        // MMKV must be initialized before any MMKV instance is opened elsewhere in the app.
        MMKV.initialize(this)
        ImageLoader.init(this)
        // The manifest's start-up components, for a host that starts no content provider; one the
        // InitializationProvider already ran is not run again.
        AppInitializer.getInstance(this).apply {
            initializeComponent(ToasterInitializer::class.java)
            initializeComponent(UtilCodeInitializer::class.java)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Memory callbacks go to Glide, which holds the image caches.
        Glide.get(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).onTrimMemory(level)
    }
}
