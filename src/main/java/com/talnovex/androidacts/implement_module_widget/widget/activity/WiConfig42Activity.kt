/*
 * Configuration screen for the medium 4×2 widget, which selects layout type 1.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

/**
 * 4×2的中等组件
 */
class WiConfig42Activity :WiConfigActivity(){
    override fun getLayoutType(): Int {
        return 1
    }

}
