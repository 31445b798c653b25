/*
 * When ARouter injects SetCallShowVIPRemindActivity, this reads its launch intent. Every field
 * keeps its prior value when its extra is missing, so the activity's own defaults stay in place.
 */
package com.elvivan.module.auth.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.lib_common_new.bean.ReloadingBean

/** Copies the route arguments orderFrom and data (the material) into SetCallShowVIPRemindActivity. */
class `SetCallShowVIPRemindActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SetCallShowVIPRemindActivity
        // extras is null for an intent without extras, and getString falls back to the current
        // mOrderFrom for an absent key, so both cases leave it unchanged.
        substitute.mOrderFrom = substitute.intent.extras?.getString("orderFrom", substitute.mOrderFrom) ?: substitute.mOrderFrom
        substitute.mRelodingBean = substitute.intent.getParcelableExtra<ReloadingBean>("data") ?: substitute.mRelodingBean
    }
}
