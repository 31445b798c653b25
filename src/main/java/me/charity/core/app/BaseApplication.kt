package me.charity.core.app

import android.app.Application
import com.tencent.mmkv.MMKV
import imageloader.ImageLoader
import presenter.BasePresenter
import router.FragmentRegistry

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FragmentRegistry.register(this)
        // MMKV must be initialized before any MMKV instance is opened elsewhere in the app.
        MMKV.initialize(this)
        ImageLoader.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Memory callbacks go to the shared BasePresenter instance.
        BasePresenter.getInstance(this).onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        BasePresenter.getInstance(this).onTrimMemory(level)
    }
}
