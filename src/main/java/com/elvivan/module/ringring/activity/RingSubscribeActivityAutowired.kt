/*
 * Copies intent extras into RingSubscribeActivity's @Autowired fields when ARouter calls inject.
 * String fields keep their current value when the intent has no extras or lacks the key, and int
 * fields use getIntExtra with the current value as the default.
 */
package com.elvivan.module.ringring.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RingSubscribeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than RingSubscribeActivity makes this cast throw.
        val substitute = target as RingSubscribeActivity
        substitute.mOrderFrom = if (substitute.intent.extras == null) substitute.mOrderFrom else substitute.intent.extras!!.getString("orderFrom", substitute.mOrderFrom)
        substitute.mType = substitute.intent.getIntExtra("type", substitute.mType)
        substitute.mGoodsType = substitute.intent.getIntExtra("goodsType", substitute.mGoodsType)
        substitute.mUnSubscribeUrl = if (substitute.intent.extras == null) substitute.mUnSubscribeUrl else substitute.intent.extras!!.getString("unSubscribe_Url", substitute.mUnSubscribeUrl)
        substitute.mFunctionPage = if (substitute.intent.extras == null) substitute.mFunctionPage else substitute.intent.extras!!.getString("functionPage", substitute.mFunctionPage)
        substitute.mFunction = if (substitute.intent.extras == null) substitute.mFunction else substitute.intent.extras!!.getString("function", substitute.mFunction)
    }
}
