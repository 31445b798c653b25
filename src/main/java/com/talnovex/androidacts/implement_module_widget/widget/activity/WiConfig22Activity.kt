/*
 * Configuration screen for the small 2×2 widget, which selects layout type 0.
 */
package com.talnovex.androidacts.implement_module_widget.widget.activity

/**
 * 2×2 的小组件
 */
class WiConfig22Activity :WiConfigActivity(){
    override fun getLayoutType(): Int {
        return 0
    }
}
