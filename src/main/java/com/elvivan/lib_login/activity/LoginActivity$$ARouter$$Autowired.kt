package com.elvivan.lib_login.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import ll1liiIl1ill1iI.liilIl1l11_2

/**
 * Copies the "type" route argument into mType.
 */
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = liilIl1l11_2.ilIli11lIIIiI().I1IilIiili(SerializationService::class.java)
        val instance = target as LoginActivity
        // If "type" is absent, mType keeps its current value, which defaults to 1.
        instance.mType = instance.intent.getIntExtra("type", instance.mType)
    }
}
