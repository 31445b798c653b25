/*
 * Fills ServiceIMActivity.mServiceGroup from the launching intent's serviceGroup string extra,
 * before the activity reads it.
 */
package com.elvivan.implement_module_servicecenter.mine.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

import com.alibaba.android.arouter.launcher.ARouter

class `ServiceIMActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as ServiceIMActivity
    // Passing the field as the default keeps its value when the key is absent, and the elvis keeps
    // it when there are no extras at all.
    substitute.mServiceGroup = substitute.intent.extras?.getString("serviceGroup", substitute.mServiceGroup) ?: substitute.mServiceGroup
  }
}
