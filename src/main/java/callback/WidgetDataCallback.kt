package callback

import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

/**
 * Answers of the widget store's lookups (repository.WidgetRepository): the rows of a list query,
 * or the one row of a single-row query, null when there is none.
 */
interface WidgetDataCallback {
    fun onListResult(dataList: MutableList<WidgetDBBean>) {}

    fun onItemResult(widgetBean: WidgetDBBean?)
}
