/*
 * loadSkinWallpapers reports back through showSkins with a list, or through showEmpty.
 */
package contract

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import mvp.MvpView

/** 微信/QQ 皮肤页。 */
interface SkinWallpaperContract {
    interface View : MvpView {
        fun showSkins(skins: List<WiItemTabInfo>)
        fun showEmpty()
    }

    interface Presenter {
        fun loadSkinWallpapers()
    }
}
