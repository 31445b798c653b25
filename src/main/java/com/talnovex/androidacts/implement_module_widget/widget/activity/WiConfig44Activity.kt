/*
 * Configuration screen for the large 4×4 widget, which selects layout type 2.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

/**
 * 4x4的大组件
 */
class WiConfig44Activity :WiConfigActivity(){
    override fun getLayoutType(): Int {
        return 2
    }

}
