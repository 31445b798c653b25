/*
 * Shows a long toast telling the user the widget was added to the home screen and to swipe to find
 * it, whatever intent arrives.
 */
package com.talnovex.androidacts.implement_module_widget.widget.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * 固定小组件
 */
class WiPinWidgetReceiver : BroadcastReceiver() {
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        Toast.makeText(
            context,
            "组件已添加到桌面，请滑动页面查看",
            Toast.LENGTH_LONG
        ).show()
    }
}
