/*
 * Receives an update flow's outcome: a failure message, a cancellation, or an AppUpdate.
 */
package ad.rewardbanner

import com.talnovex.androidacts.export_module_widget.bean.AppUpdate

interface UpdateCallback {
    fun onFailure(msg : String?)
    fun onCancel()
    fun onUpdate(update: AppUpdate)
}
