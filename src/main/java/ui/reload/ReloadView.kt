/*
 * Page contract for showing loading state: supplies its Activity and toggles the reloading
 * display.
 */
package ui.reload

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean

/**
 * @Description 页面加载显示的布局
 */
interface ReloadView {

    fun getActivity(): Activity

    //reloading正在加载开关
    fun showReloading(reloadingBean: ReloadingBean?)
}
