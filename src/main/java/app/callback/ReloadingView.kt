/*
 * Callbacks a host screen implements to hear about the stages of a reload (loading, start,
 * integral info, success, error, finish) and to supply its Activity.
 */
package app.callback

import android.app.Activity
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean

interface ReloadingView {
        fun getActivity(): Activity
        fun onLoading(id: Long, bean: ReloadingBean?)
        fun onReloadStart(id: Long)
        fun onIntegralLoaded(id: Long, integralInfo: IntegralInfoBean, bean: ReloadingBean?)
        fun onReloadSuccess(id: Long, bean: ReloadingBean?)
        fun onReloadError(id: Long, bean: ReloadingBean?)
        fun onReloadFinished()
    }
