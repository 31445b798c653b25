package com.talnovex.androidacts.implement_module_widget.wallpaper

import android.content.Intent
import android.os.Looper
import app.date.AppSettings
import com.talnovex.androidacts.implement_module_widget.wallpaper.service.WiVideoWallPaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class WiVideoWallPaperServiceTest {

    private fun video(path: String) = path.also { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), MediaInfo(1000, 0)) }

    @Test
    fun playsTheStoredVideoAndSwitchesWhenTheAppBroadcastsANewOne() {
        AppSettings.KEY_FILE_PATH = video("/data/WallPaper/a.mp4")
        AppSettings.WALLPAPER_IS_HAVE_VOICE = false
        val service = Robolectric.setupService(WiVideoWallPaperService::class.java)
        val engine = service.onCreateEngine() as WiVideoWallPaperService.VideoEngine
        engine.onCreate(engine.surfaceHolder)
        engine.onSurfaceCreated(engine.surfaceHolder)
        assertEquals(DataSource.toDataSource("/data/WallPaper/a.mp4"), shadowOf(engine.player).dataSource)
        assertEquals(0f, shadowOf(engine.player).leftVolume)

        service.sendBroadcast(Intent("action_set_video_wall_paper").putExtra("action_wallpaper", 100)
            .putExtra("current_wallpaper_path", video("/data/WallPaper/b.mp4"))
            .putExtra("current_wallpaper_voice_type", true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataSource.toDataSource("/data/WallPaper/b.mp4"), shadowOf(engine.player).dataSource)
        assertEquals(1f, shadowOf(engine.player).leftVolume)

        // 101 reloads what the settings hold; a blank path leaves no video
        AppSettings.KEY_FILE_PATH = ""
        service.sendBroadcast(Intent("action_set_video_wall_paper").putExtra("action_wallpaper", 101))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(engine.player)
        engine.onDestroy()
    }
}
