/*
 * Sets MineProvider's mineService during ARouter injection from the mine-service route, cast to
 * IMineService. It also stores the SerializationService lookup in a field.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IMineService
import com.alibaba.android.arouter.launcher.ARouter

class `MineProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MineProvider
        // The route must match the @Autowired name on MineProvider.mineService. A null navigation
        // result makes this cast throw.
        substitute.mineService =
            ARouter.getInstance().build("/exportModule/service/MineService").navigation()
                    as IMineService
    }
}
