/*
 * Sets LoginProvider's loginService when ARouter injects into that object. It resolves a route
 * path to a provider instance and casts it to ILoginService, and it also stores ARouter's
 * SerializationService in a field.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.ILoginService
import com.alibaba.android.arouter.launcher.ARouter

class `LoginProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginProvider
        // The path matches the @Autowired name on LoginProvider.loginService. If navigation yields
        // null, this non-null cast throws.
        substitute.loginService =
            ARouter.getInstance().build("/exportModule/service/LoginService")
                .navigation() as ILoginService
    }
}
