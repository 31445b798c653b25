/*
 * Reacts to battery and screen events as a BatteryMonitor.BatteryStateListener by starting or
 * finishing WiLockActivity and by showing, starting, pausing, stopping or hiding the float window.
 * The choice depends on whether the device is plugged in, whether the keyguard is locked, and on
 * AppSettings.IS_CHARGE_ANIM and CHARGE_URL. One instance is shared through getInstance(), and its
 * listener receives battery changes.
 */
package ad.rewardbanner

import android.app.KeyguardManager
import android.content.Context
import com.blankj.utilcode.util.Utils
import app.battery.BatteryMonitor
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity
import com.blankj.utilcode.util.StringUtils
import permission.FloatWindowHelper
import permission.PermissionHelper

/**
 * 锁屏控制器 - 处理充电和锁屏业务逻辑
 */
class LockScreenController : BatteryMonitor.BatteryStateListener {

    companion object {
        @Volatile
        private var instance: LockScreenController? = null

        fun getInstance(): LockScreenController? {
            if (instance == null) {
                synchronized(LockScreenController::class.java) {
                    if (instance == null) {
                        instance = LockScreenController()
                    }
                }
            }
            return instance
        }

        const val DEFAULT_NAME = "Robin"
    }

    private var keyguardManager: KeyguardManager? = null
    var listener: LockScreenListener? = null

    /**
     * The KeyguardManager is fetched once from the application context and reused for every later
     * lock-state check.
     */
    init {
        keyguardManager = Utils.getApp().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }

    /**
     * 检查功能是否可用
     */
    fun isFeatureEnabled(): Boolean {
        return BatteryMonitor.isPluggedIn(Utils.getApp())
    }


    /**
     * Finishes any open WiLockActivity and hides the float window; runs when charging stops or is
     * not detected.
     */
    fun showWiLock() {
        WiLockActivity.finishExisting()
        FloatWindowHelper.hideFloatWindow();
    }

    /**
     * 充电断开时
     */
    override fun onPowerDisconnected(context: Context) {
        showWiLock()
    }

    override fun onScreenOff(context: Context) {
        WiLockActivity.finishExisting()
        FloatWindowHelper.pauseFloatWindow()
    }

    /**
     * After unlock, the float window restarts while plugged in; otherwise both overlays are torn
     * down.
     */
    override fun onUserPresent(context: Context) {
        if (isFeatureEnabled()) {
            FloatWindowHelper.startFloatWindow()
        } else {
            showWiLock()
        }
    }

    override fun onScreenOn(context: Context) {
        if (isFeatureEnabled()) {
            // WiLockActivity starts only when all three hold: keyguard locked, charge animation
            // on, and a non-empty CHARGE_URL. Otherwise only the float window starts.
            if ((keyguardManager?.isKeyguardLocked == true) && AppSettings.IS_CHARGE_ANIM && !StringUtils.isEmpty(
                    AppSettings.CHARGE_URL
                )
            ) {
                WiLockActivity.start(context)
            } else {
                FloatWindowHelper.startFloatWindow()
            }
        } else {
            showWiLock()
        }
    }

    /**
     * 电量变化时调用
     */
    override fun onBatteryChanged(context: Context, level: Float, status: Int) {
        listener?.onBatteryChanged(context, level, status)
        // The float window is stopped on every battery change, after the listener has been
        // notified.
        FloatWindowHelper.stopFloatWindow()
    }

    /**
     * These two checks are independent, so both can fire. For example, with the screen locked, the
     * animation on, the URL set and overlay permission granted, the float window shows and
     * WiLockActivity also starts.
     */
    override fun onPowerConnected(context: Context) {
        if (!StringUtils.isEmpty(AppSettings.CHARGE_URL) && AppSettings.IS_CHARGE_ANIM && PermissionHelper.canDrawOverlays(
                context
            )
        ) {
            FloatWindowHelper.showFloatWindow()
        }
        if ((keyguardManager?.isKeyguardLocked == true) && AppSettings.IS_CHARGE_ANIM && !StringUtils.isEmpty(
                AppSettings.CHARGE_URL
            )
        ) {
            WiLockActivity.start(context)
        }
    }

    /**
     * 锁屏监听器
     */
    interface LockScreenListener {
        fun onBatteryChanged(context: Context, level: Float, status: Int)
    }
}
