/*
 * Copies the route extras onto WiEditActivity's fields.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** The route arguments of WiEditActivity (ARouter's generated shape): id, flag, fromType. */
class `WiEditActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        val substitute = target as WiEditActivity
        // Without extras, every field keeps its value.
        val extras = substitute.intent.extras ?: return
        substitute.id = extras.getString("id", substitute.id)
        substitute.flag = extras.getString("flag", substitute.flag)
        // containsKey keeps the field's value when the key is missing, since getInt would return
        // 0.
        if (extras.containsKey("fromType")) substitute.fromType = extras.getInt("fromType")
    }
}
