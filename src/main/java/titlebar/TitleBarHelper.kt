package titlebar

import androidx.fragment.app.Fragment
import com.hjq.bar.TitleBar

/** A screen's title and right-item clicks where the screen has nothing of its own to do. */
object TitleBarHelper {
    fun onTitleBarRightClick(fragment: Fragment, titleBar: TitleBar?) {}

    fun onTitleBarTitleClick(fragment: Fragment, titleBar: TitleBar?) {}
}
