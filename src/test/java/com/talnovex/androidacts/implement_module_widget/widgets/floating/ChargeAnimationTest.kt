package com.talnovex.androidacts.implement_module_widget.widgets.floating

import ad.rewardbanner.LockScreenController
import android.app.KeyguardManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatChargeViewBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.activity.WiLockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import permission.FloatWindow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChargeAnimationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val watchdog = Robolectric.buildService(WiWatchDogService::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun battery(level: Int, plugged: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
    )

    private fun locked(locked: Boolean) =
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(locked)

    @Before
    fun chargeAnimationOn() {
        AppSettings.IS_CHARGE_ANIM = true
        AppSettings.CHARGE_URL = "http://127.0.0.1/charge.mp4"
        battery(40, 0)
        watchdog.create()
        idle()
        assertTrue(WiWatchDogService.isRunning)
        assertNotNull(shadowOf(watchdog.get()).lastForegroundNotification)
    }

    @After
    fun stopWatchdog() {
        watchdog.destroy()
        assertFalse(WiWatchDogService.isRunning)
    }

    @Test
    fun powerConnectedWhileLockedOpensTheLockScreenPlayingTheAnimationTillSwipedAway() {
        locked(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WiLockActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val controller = Robolectric.buildActivity(WiLockActivity::class.java, started).setup()
        val lock = controller.get()
        idle()
        assertSame(lock, LockScreenController.getInstance()!!.listener)
        val pages = lock.getViewBinding().vpContainer.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(WiFloatChargeViewBinding.bind(page).videoView.getVodPlayer()!!.isPlaying)
        assertEquals("40%", WiFloatChargeViewBinding.bind(page).tvPercent.text.toString())

        battery(41, BatteryManager.BATTERY_PLUGGED_AC)
        idle()
        val updated = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("41%", WiFloatChargeViewBinding.bind(updated).tvPercent.text.toString())

        lock.getViewBinding().vpContainer.setCurrentItem(1, false)
        idle()
        assertFalse(lock.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(lock.isFinishing)
    }

    @Test
    fun theFloatWindowShowsOnPowerOnlyWithOverlayPermissionAndClosesOnTheNextBatteryChange() {
        locked(false)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(FloatWindow.getInstance()!!.isShowing)

        ShadowSettings.setCanDrawOverlays(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertTrue(FloatWindow.getInstance()!!.isShowing)

        battery(42, BatteryManager.BATTERY_PLUGGED_AC)
        idle()
        assertFalse(FloatWindow.getInstance()!!.isShowing)
    }
}
