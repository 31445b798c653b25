/*
 * When ARouter injects SetCallShowPayActivity, this reads its launch intent. inject needs the
 * activity's intent to be set already. A key that is absent yields null, and the elvis then keeps
 * the field's current value, so the activity's own default survives.
 */
package com.elvivan.module.auth.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.module.auth.bean.IntegralInfoBean

/** Copies the route arguments data (the material) and integral (the points pack) into SetCallShowPayActivity. */
class `SetCallShowPayActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than SetCallShowPayActivity fails this cast with ClassCastException.
        val substitute = target as SetCallShowPayActivity
        substitute.mReloading = substitute.intent.getParcelableExtra<ReloadingBean>("data") ?: substitute.mReloading
        substitute.mPriceBean = substitute.intent.getParcelableExtra<IntegralInfoBean>("integral") ?: substitute.mPriceBean
    }
}
