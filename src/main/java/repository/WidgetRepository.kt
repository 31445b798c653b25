package repository

import android.content.Context
import callback.WidgetDataCallback
import com.talnovex.androidacts.lib_biz.room.WidgetRoom

/**
 * The widget store's lookups for screens: each query runs on the io pool and answers its callback
 * on the main thread.
 */
class WidgetRepository private constructor(context: Context) {
    private val widgetRoom = WidgetRoom.getInstance(context)

    /** The rows made from this server component; a failed read answers an empty list. */
    fun queryByComponentId(componentId: Long, callback: WidgetDataCallback) {
        widgetRoom.getWidgetsByComponentId(componentId)!!
            .subscribe({ callback.onListResult(it.toMutableList()) }, { callback.onListResult(mutableListOf()) })
    }

    /** The row placed under this home-screen widget id, or null. */
    fun queryByAppWidgetId(appWidgetId: Int, callback: WidgetDataCallback) {
        widgetRoom.getWidget(appWidgetId)!!
            .subscribe({ callback.onItemResult(it) }, { callback.onItemResult(null) })
    }

    companion object {
        @Volatile
        private var instance: WidgetRepository? = null

        @JvmStatic
        fun getInstance(context: Context): WidgetRepository {
            return instance ?: synchronized(this) {
                instance ?: WidgetRepository(context.applicationContext).also { instance = it }
            }
        }
    }
}
