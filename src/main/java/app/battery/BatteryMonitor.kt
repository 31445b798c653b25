/*
 * Reports battery level, charging and screen events from system broadcasts to a listener. The
 * companion reads the current state once, without listening, from the sticky
 * ACTION_BATTERY_CHANGED intent. For continuous updates, start stores the context and listener,
 * wraps the listener in a BatteryReceiver and registers it for six actions, and each broadcast is
 * routed by its action to one listener method. stop unregisters that receiver, so it needs an
 * earlier start.
 */
package app.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryMonitor {

    companion object BatteryHelper {

        const val DEFAULT_NAME = "Morgan"

        fun create() = BatteryMonitor()

        /**
         * A null receiver registers nothing and just returns the last sticky battery intent; e.g.
         * level 45 of scale 50 gives 45 / 50 * 100 = 90.0.
         */
        fun getBatteryLevel(context: Context): Float {
            val batteryIntent =
                context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            val level: Int = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale: Int = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
            return level * 1.0f / scale * 100
        }

        fun isPluggedIn(context: Context): Boolean {
            val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            // A missing extra reads as -1, and any value other than AC, USB or wireless, -1
            // included, gives false.
            val status = batteryIntent!!.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
            val isPluggedIn = status == BatteryManager.BATTERY_PLUGGED_AC ||
                    status == BatteryManager.BATTERY_PLUGGED_USB ||
                    status == BatteryManager.BATTERY_PLUGGED_WIRELESS
            return isPluggedIn
        }
    }

    private lateinit var mContext: Context
    private lateinit var batteryStateListener: BatteryStateListener
    /**
     * 定义广播接受者
     */
    private lateinit var batteryLevelReceiver: BatteryReceiver


    class BatteryReceiver(val listener: BatteryStateListener) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            context ?: return
            // These keys are the values of EXTRA_LEVEL and EXTRA_SCALE; they are read for every
            // action but used only for battery changes, e.g. level 80 of scale 100 passes percent
            // 80.0 and level 80.
            val level = intent.getIntExtra("level", 0)
            val scale = intent.getIntExtra("scale", 0)
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // 当前电量与总电量的比值
                    val percent: Float = level * 1.0f / scale * 100
                    listener.onBatteryChanged(context, percent, level)
                }
                Intent.ACTION_SCREEN_ON -> {
                    // 屏幕亮了
                    listener.onScreenOn(context)
                }
                Intent.ACTION_SCREEN_OFF -> {
                    // 屏幕灭了
                    listener.onScreenOff(context)
                }
                Intent.ACTION_USER_PRESENT -> {
                    // 解锁了
                    listener.onUserPresent(context)
                }
                Intent.ACTION_POWER_CONNECTED -> {
                    // 连接上电源
                    listener.onPowerConnected(context)
                }
                Intent.ACTION_POWER_DISCONNECTED -> {
                    // 断开电源
                    listener.onPowerDisconnected(context)
                }
            }
        }
    }

    interface BatteryStateListener {
        fun onBatteryChanged(context: Context, percent: Float, level: Int)
        fun onScreenOn(context: Context)
        fun onScreenOff(context: Context)
        fun onUserPresent(context: Context)
        fun onPowerConnected(context: Context)
        fun onPowerDisconnected(context: Context)
    }

    private fun register() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_USER_PRESENT) // 解锁
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        // Screen-on and screen-off broadcasts reach only receivers registered at runtime like this
        // one, and the sticky battery intent arrives once right after registering.
        mContext.registerReceiver(batteryLevelReceiver, filter)
    }

    fun start(context: Context, listener: BatteryStateListener) {
        this.mContext = context
        this.batteryStateListener = listener
        // These fields are set before register because it reads mContext and batteryLevelReceiver.
        this.batteryLevelReceiver = BatteryReceiver(batteryStateListener)
        register()
    }

    fun stop() {
        // Calling this before start throws because the lateinit fields are unset, and
        // unregistering the same receiver twice throws IllegalArgumentException.
        mContext.unregisterReceiver(batteryLevelReceiver)
    }
}
