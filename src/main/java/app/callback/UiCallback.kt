/*
 * UI callbacks where only onDataLoaded and showMessage must be implemented; every other method
 * defaults to an empty body.
 */
package app.callback

import androidx.activity.result.ActivityResult
import com.elvivan.lib_common_new.bean.ReloadingBean

interface UiCallback {
    fun onLoadComplete() {}
    fun onRetry() {}
    fun onRefresh() {}
    fun onFinishActivity() {}
    fun onDataLoaded(id: Long, bean: ReloadingBean?)
    fun showMessage(message: String?)
    fun onActivityResult(result: ActivityResult) {}
}
