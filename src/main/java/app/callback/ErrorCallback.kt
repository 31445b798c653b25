/*
 * Reports failures to an implementer, either as a Throwable or as a change-face task error code,
 * each keyed by an id.
 */
package app.callback

import com.elvivan.lib_common_new.bean.ChangeFaceTaskBean
import com.elvivan.lib_common_new.bean.ReloadingBean

interface ErrorCallback {
    fun onError(
        throwable: Throwable,
        id: Long,
        bean: ReloadingBean?
    )

    fun onChangeFaceTask(
        taskParams: ChangeFaceTaskBean?,
        errorCode: Int,
        id: Long,
        bean: ReloadingBean?
    )
}
