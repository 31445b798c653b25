/*
 * Tests how the live video wallpaper service and WallpaperUtil.setLiveWallpaper cooperate through
 * the shared AppSettings values KEY_FILE_PATH and WALLPAPER_IS_HAVE_VOICE. The first test drives a
 * VideoEngine by hand through onCreate and onSurfaceCreated. Once this service is the active
 * wallpaper component, a later setLiveWallpaper call is expected to reach that engine without
 * opening a picker, and to switch both source and volume. A broadcast with code 101 then makes the
 * engine reload from the settings. The second test has no live wallpaper set and expects the
 * system live-wallpaper picker to open for this service, with the picker's result deciding what
 * follows.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.wallpaper.service.WiVideoWallPaperService
import launcher.ActivityLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import wallpaper.WallpaperUtil

@RunWith(RobolectricTestRunner::class)
class WiVideoWallPaperServiceTest {
    class Host : AppCompatActivity() {
        lateinit var launcher: ActivityLauncher
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            launcher = ActivityLauncher(this)
        }
    }

    /**
     * JUnit creates a new test-class instance per test, so each test gets its own host activity
     * and launcher.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()

    /**
     * Registers the path with ShadowMediaPlayer as a 1000 ms clip, so the engine can use it as a
     * data source without failing. It returns the path so the call can sit inside an assignment.
     */
    private fun video(path: String) = path.also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), MediaInfo(1000, 0)) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theRunningLiveWallpaperPlaysTheVideoTheAppHandsIt() {
        AppSettings.KEY_FILE_PATH = video("/data/WallPaper/a.mp4")
        AppSettings.WALLPAPER_IS_HAVE_VOICE = false
        val service = Robolectric.setupService(WiVideoWallPaperService::class.java)
        val engine = service.onCreateEngine() as WiVideoWallPaperService.VideoEngine
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals(DataSource.toDataSource("/data/WallPaper/a.mp4"), shadowOf(engine.player).dataSource)
        // With WALLPAPER_IS_HAVE_VOICE false, the player is expected at left volume 0. The second
        // half sets the flag true and expects 1.
        assertEquals(0f, shadowOf(engine.player).leftVolume)

        // The permission is granted because setWallpaperComponent needs it. Making this service
        // the current wallpaper is what lets setLiveWallpaper update the running engine instead of
        // starting the picker.
        shadowOf(host.application).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager.getInstance(host).setWallpaperComponent(ComponentName(host, WiVideoWallPaperService::class.java))
        AppSettings.WALLPAPER_IS_HAVE_VOICE = true
        WallpaperUtil.setLiveWallpaper(host, host.launcher, video("/data/WallPaper/b.mp4"))
        idle()
        assertNull(shadowOf(host).nextStartedActivity)
        assertEquals("/data/WallPaper/b.mp4", AppSettings.KEY_FILE_PATH)
        assertEquals(DataSource.toDataSource("/data/WallPaper/b.mp4"), shadowOf(engine.player).dataSource)
        assertEquals(1f, shadowOf(engine.player).leftVolume)

        // 101 reloads what the settings hold; a blank path leaves no video
        AppSettings.KEY_FILE_PATH = ""
        // The extra value 101 on the "action_set_video_wall_paper" broadcast is the reload
        // request. With KEY_FILE_PATH blanked just before, the engine is expected to drop its
        // player.
        service.sendBroadcast(Intent("action_set_video_wall_paper").putExtra("action_wallpaper", 101))
        idle()
        assertNull(engine.player)
        engine.onDestroy()
    }

    @Test
    fun withoutTheLiveWallpaperThePickerOpensAndACancelForgetsThePath() {
        WallpaperUtil.setLiveWallpaper(host, host.launcher, "/data/WallPaper/c.mp4")
        assertEquals("/data/WallPaper/c.mp4", AppSettings.KEY_FILE_PATH)
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals("com.android.wallpaper.livepicker.LiveWallpaperChange", picker.intent.component!!.className)
        assertEquals(ComponentName(host, WiVideoWallPaperService::class.java),
            picker.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // The test expects an OK result from the picker to show the toast text asserted next.
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("壁纸设置失败", ShadowToast.getTextOfLatestToast())

        // A second attempt is cancelled, and the cancel is expected to blank the path stored when
        // the picker opened.
        WallpaperUtil.setLiveWallpaper(host, host.launcher, "/data/WallPaper/c.mp4")
        shadowOf(host).receiveResult(shadowOf(host).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals("", AppSettings.KEY_FILE_PATH)
    }
}
