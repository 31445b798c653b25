/*
 * Plays a looping video on the wallpaper surface. Each engine registers a receiver in onCreate and
 * unregisters it in onDestroy. Every change goes through play, which first releases the current
 * player. play then builds a new MediaPlayer only while a surface holder is stored. holder, player
 * and prepared are the engine's shared state: the holder lives between surface created and
 * destroyed, and prepared stays false until the asynchronous prepare completes. Visibility changes
 * pause or resume only a prepared player. Losing the surface releases the player, and the next
 * surface reloads the path from AppSettings.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.core.content.ContextCompat
import app.date.AppSettings
import app.widget3.WallpaperConstants

/**
 * 视频动态壁纸：循环播放 AppSettings.KEY_FILE_PATH 的视频，声音随 WALLPAPER_IS_HAVE_VOICE。
 * WallpaperUtil 的广播 action_set_video_wall_paper 换视频（100，带路径和声音）或按设置重载（101、102）。
 */
class WiVideoWallPaperService : WallpaperService() {

    /**
     * Each call returns a fresh engine, so a preview and the installed wallpaper each have their
     * own player and receiver.
     */
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        var player: MediaPlayer? = null
            private set
        private var holder: SurfaceHolder? = null
        // Set only in the prepared listener and cleared in release, so start is never called on a
        // player that is still preparing.
        private var prepared = false

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // An intent without the code reads as -1 and matches no branch, so it is ignored.
                when (intent.getIntExtra(WallpaperConstants.ACTION_WALLPAPER, -1)) {
                    WallpaperConstants.CODE_WALLPAPER -> play(
                        intent.getStringExtra(WallpaperConstants.WALLPAPER_PATH_KEY),
                        intent.getBooleanExtra(WallpaperConstants.VOICE_TYPE_KEY, AppSettings.WALLPAPER_IS_HAVE_VOICE)
                    )
                    WallpaperConstants.CODE_WALLPAPER_ACTION, WallpaperConstants.CODE_VIDEO_WALLPAPER ->
                        play(AppSettings.KEY_FILE_PATH, AppSettings.WALLPAPER_IS_HAVE_VOICE)
                }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(
                this@WiVideoWallPaperService, receiver,
                IntentFilter(WallpaperConstants.ACTION_SET_VIDEO_WALLPAPER), ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            this.holder = holder
            // Reads the path and sound from settings, not from any earlier broadcast.
            play(AppSettings.KEY_FILE_PATH, AppSettings.WALLPAPER_IS_HAVE_VOICE)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // A player still preparing is skipped here; the prepared listener starts it if the
            // engine is visible by then.
            val player = player?.takeIf { prepared } ?: return
            if (visible) player.start() else if (player.isPlaying) player.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            this.holder = null
            // The player cannot render without its surface; onSurfaceCreated builds a new one.
            release()
        }

        override fun onDestroy() {
            super.onDestroy()
            unregisterReceiver(receiver)
            release()
        }

        /** A blank path or one that can't be opened leaves the wallpaper without a video. */
        private fun play(path: String?, voice: Boolean) {
            // Releasing first means even a blank path or missing surface stops the old video.
            release()
            // Requests that arrive with no surface are dropped.
            val surfaceHolder = holder ?: return
            if (path.isNullOrBlank()) return
            val player = MediaPlayer()
            try {
                player.setSurface(surfaceHolder.surface)
                player.setDataSource(path)
                player.isLooping = true
                // Sound is either full or muted: voice true gives 1f on both channels, false gives
                // 0f.
                val volume = if (voice) 1f else 0f
                player.setVolume(volume, volume)
                player.setOnPreparedListener {
                    prepared = true
                    // Checks visibility at prepare time; a hidden engine is started later by
                    // onVisibilityChanged.
                    if (isVisible) it.start()
                }
                player.prepareAsync()
                // Stored only after prepareAsync returns; on an exception the player is released
                // and the field stays null from release.
                this.player = player
            } catch (e: Exception) {
                e.printStackTrace()
                player.release()
            }
        }

        private fun release() {
            prepared = false
            player?.release()
            player = null
        }
    }
}
