/*
 * Sets MemberProvider's memberService during ARouter injection by resolving the member-service
 * route and casting the result to IMemberService. It also keeps the SerializationService lookup in
 * a field.
 */
package com.talnovex.androidacts.export_module_widget.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.talnovex.androidacts.export_module_widget.service.IMemberService
import com.alibaba.android.arouter.launcher.ARouter

class `MemberProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MemberProvider
        // The path must match MemberProvider's @Autowired name. A null result from navigation
        // makes the non-null cast throw.
        substitute.memberService =
            ARouter.getInstance().build("/exportModule/service/MemberService")
                .navigation() as IMemberService
    }
}
