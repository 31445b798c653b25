package com.talnovex.androidacts.implement_module_widget.widget.fragment

import com.alibaba.android.arouter.facade.template.ISyringe

/** ARouter's injection of WidgetListFragment's @Autowired field: the category "id" of its arguments. */
class `WidgetListFragment$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WidgetListFragment
        substitute.id = substitute.arguments?.getString("id", substitute.id) ?: substitute.id
    }
}
