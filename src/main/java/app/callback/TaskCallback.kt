/*
 * Callbacks for a started task's id, status and message, and for requesting lock info or running
 * steps after authorization.
 */
package app.callback

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean

interface TaskCallback {
    fun onTaskStarted(
        id: Long,
        taskId: String,
        status: Long,
        message: String?
    )

    /**
     * The bean defaults to null, so callers may leave it out.
     */
    fun requestLockInfo(
        id: Long,
        taskParams: ChangeFaceTaskBean?,
        bean: ReloadingBean? = null
    )

    fun makeAuthAfter(
        id: Long,
        bean: ReloadingBean? = null
    )
}
