package app.widget.db

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/**
 * The rows of one save (one time stamp), as WidgetDbHelper.loadWidgetList reads them.
 */
interface ListCallback {
    fun onSuccess(list: List<WidgetDBBean>?)

    fun onError() {}
}
