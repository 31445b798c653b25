package servicecenter

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.export_module_servicecenter.interfaces.IServiceCenter

/**
 * Finds the service centre, which registers itself as the ARouter provider
 * `/servicecenter/SeviceCenterImpl`; null when no module provides it.
 */
object ServiceCenterManager {
    @JvmStatic
    fun getServiceCenter(context: Context): IServiceCenter? =
        ARouter.getInstance().build("/servicecenter/SeviceCenterImpl").navigation(context) as? IServiceCenter
}
