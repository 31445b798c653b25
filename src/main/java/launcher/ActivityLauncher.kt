package launcher

import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts activities for a result and hands it to the caller's lambda. Made by an activity or a
 * fragment before it is started (registerForActivityResult's rule).
 */
class ActivityLauncher(caller: ActivityResultCaller) {
    private var callback: ((resultCode: Int, data: Intent?) -> Unit)? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        callback?.invoke(it.resultCode, it.data)
    }

    fun launch(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
        this.callback = callback
        launcher.launch(intent)
    }
}
