/*
 * ARouter calls inject with the target activity. Each field is overwritten from the intent extra
 * with the same key. When that extra is missing, the field's current value serves as the default
 * and stays in place.
 */
package com.elvivan.lib_vip.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Copies the route arguments isCreateCoupon, isCustomAnim, isStartFromGuide and orderFrom into VIPCenterActivity. */
class `VIPCenterActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is anything other than a VIPCenterActivity.
        val substitute = target as VIPCenterActivity
        substitute.mCreateCoupon = substitute.intent.getBooleanExtra("isCreateCoupon", substitute.mCreateCoupon)
        substitute.mIsCustomAnim = substitute.intent.getBooleanExtra("isCustomAnim", substitute.mIsCustomAnim)
        substitute.mIsStartFromGuide = substitute.intent.getBooleanExtra("isStartFromGuide", substitute.mIsStartFromGuide)
        // With no extras bundle, the safe call gives null and the elvis keeps mOrderFrom. With a
        // bundle, getString itself falls back to mOrderFrom when the key is missing.
        substitute.mOrderFrom = substitute.intent.extras?.getString("orderFrom", substitute.mOrderFrom) ?: substitute.mOrderFrom
    }
}
