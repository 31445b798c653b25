package action

import com.hjq.bar.TitleBar

/** A screen's hook for a click on its title bar; the base's title-bar callbacks handle the rest. */
interface TitleBarAction {
    fun onClickAnnotation(titleBar: TitleBar) {}
}
