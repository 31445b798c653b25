/*
 * Robolectric checks of the charge animation and skin overlays run by WiWatchDogService. Each test
 * starts with a fresh utilcode app and FloatWindow singleton, the charge animation switched on and
 * a sticky battery broadcast at 40%. It then creates the service, which must be running in the
 * foreground, and destroys it afterwards. A power-connected broadcast opens the lock activity when
 * the keyguard is locked, and otherwise the float window, but only with overlay permission. Usage
 * events fed to the shadow UsageStatsManager drive the watchdog's 2-second tick, which shows or
 * removes the QQ skin view.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.floating

import ad.rewardbanner.LockScreenController
import android.app.KeyguardManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.WindowManager
import android.view.WindowManagerImpl
import androidx.recyclerview.widget.RecyclerView
import app.date.AppSettings
import com.blankj.utilcode.util.Utils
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowUsageStatsManager
import org.robolectric.shadows.ShadowWindowManagerImpl
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatSkinViewBinding
import testkit.runMainUntil
import java.io.File
import permission.FloatWindow
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChargeAnimationTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the controller is built here; create and destroy are called around each test.
     */
    private val watchdog = Robolectric.buildService(WiWatchDogService::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Sticky, so a receiver registered later still gets this level. With scale 100, a level of 40
     * is shown as 40%.
     */
    private fun battery(level: Int, plugged: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
    )

    private fun locked(locked: Boolean) =
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(locked)

    @Before
    fun chargeAnimationOn() {
        // Each test is a new app in the same JVM, as on a device a new process would be: utilcode's app
        // (set once by the start-up initializer) and the float window made on it are this test's.
        Utils.init(app)
        // Clears the FloatWindow singleton so this test's window is made on this test's app.
        FloatWindow::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppSettings.IS_CHARGE_ANIM = true
        AppSettings.CHARGE_URL = "http://127.0.0.1/charge.mp4"
        battery(40, 0)
        watchdog.create()
        idle()
        assertTrue(WiWatchDogService.isRunning)
        // The service is expected to be in the foreground with a notification.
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
        // Besides the target class, the start is checked for FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        val controller = Robolectric.buildActivity(WiLockActivity::class.java, started).setup()
        val lock = controller.get()
        idle()
        // The lock activity registers itself as the LockScreenController's listener.
        assertSame(lock, LockScreenController.getInstance()!!.listener)
        // The ViewPager2's first child is its internal RecyclerView, which holds the pages.
        val pages = lock.getViewBinding().vpContainer.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(WiFloatChargeViewBinding.bind(page).videoView.getVodPlayer()!!.isPlaying)
        assertEquals("40%", WiFloatChargeViewBinding.bind(page).tvPercent.text.toString())

        // A new sticky broadcast at 41% while on AC. The page is looked up again below because its
        // holder may have been rebound.
        battery(41, BatteryManager.BATTERY_PLUGGED_AC)
        idle()
        val updated = pages.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("41%", WiFloatChargeViewBinding.bind(updated).tvPercent.text.toString())

        // Moving to page 1 is the swipe away. The activity finishes after a short delay, not at
        // once, and within 200 ms.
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
        // Unlocked and without overlay permission, nothing is started and the float window stays
        // hidden.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(FloatWindow.getInstance()!!.isShowing)

        ShadowSettings.setCanDrawOverlays(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertTrue(FloatWindow.getInstance()!!.isShowing)

        // The next battery change, here 42% on AC, closes the float window.
        battery(42, BatteryManager.BATTERY_PLUGGED_AC)
        idle()
        assertFalse(FloatWindow.getInstance()!!.isShowing)
    }

    /**
     * Stamped with the wall clock, which idling the looper does not move; the watchdog's query ends before the millisecond
     * it reads, so the sleep puts the event in the next tick's query, not the one after.
     */
    private fun moved(pkg: String, type: Int) = shadowOf(app.getSystemService(UsageStatsManager::class.java)).addEvent(
        ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg).setEventType(type)
            .setTimeStamp(System.currentTimeMillis()).build()
    ).also { Thread.sleep(1) }

    /**
     * The skin views are found among the views the shadow window manager holds.
     */
    private fun skinsShown() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java) as WindowManagerImpl)
        .views.filterIsInstance<WiSkinFloatView>()

    /**
     * Each watchdog tick (2 s) shows the QQ skin while QQ is the foreground app, and only then; the
     * charge window keeps going.
     */
    @Test
    fun theWatchdogShowsTheQqSkinAtItsAlphaWhileQqIsInTheForeground() {
        locked(false)
        ShadowSettings.setCanDrawOverlays(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        idle()
        assertTrue(FloatWindow.getInstance()!!.isShowing)
        // A PNG from the module's resources is copied into filesDir to serve as the skin file.
        val skin = File(app.filesDir, "skin.png").apply { writeBytes(File("src/main/res/mipmap/wi_ic_color_pick_corner.png").readBytes()) }
        AppSettings.SKIN_CHECKED_QQ = true
        AppSettings.SKIN_QQ_URL = skin.path
        AppSettings.SKIN_QQ_ALPHA = 0.6f
        val tick = Duration.ofMillis(2000)

        moved("com.tencent.mobileqq", UsageEvents.Event.MOVE_TO_FOREGROUND)
        shadowOf(Looper.getMainLooper()).idleFor(tick)
        val shown = skinsShown().single()
        // The window parameters carry the SKIN_QQ_ALPHA of 0.6 as given.
        assertEquals(0.6f, shown.windowParams.alpha)
        val thumb = WiFloatSkinViewBinding.bind(shown.getChildAt(0)).videoView.binding.thumbImage
        // The skin image loads asynchronously, so the looper runs until the thumbnail has a
        // drawable.
        runMainUntil("the skin's image") { thumb.drawable != null }
        shadowOf(Looper.getMainLooper()).idleFor(tick)
        // A second tick while QQ is still in front keeps the same view rather than adding another.
        assertEquals(listOf(shown), skinsShown())

        moved("com.tencent.mobileqq", UsageEvents.Event.MOVE_TO_BACKGROUND)
        moved("com.android.launcher", UsageEvents.Event.MOVE_TO_FOREGROUND)
        // QQ going to the background and the launcher coming forward removes the skin at the next
        // tick.
        shadowOf(Looper.getMainLooper()).idleFor(tick)
        assertTrue(skinsShown().isEmpty())
        moved("com.tencent.mm", UsageEvents.Event.MOVE_TO_FOREGROUND)
        // Three ticks with another app in front still show no skin, and the charge window stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(tick.multipliedBy(3))
        assertTrue(skinsShown().isEmpty())
        assertTrue(FloatWindow.getInstance()!!.isShowing)
    }
}
