/*
 * Copies the launching intent's "type" int extra into LoginActivity.mType when ARouter calls
 * inject; if the extra is absent, mType keeps its current value, which is 1 by default.
 */
package com.elvivan.lib_login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val instance = target as LoginActivity
        instance.mType = instance.intent.getIntExtra("type", instance.mType)
    }
}
