/*
 * Plays the asset that WidgetEditHelper returns for the intent's woodenFishVoice extra, once per
 * start command carrying the local-play action; other actions are ignored. The single player field
 * is released before each new play, so knocks never overlap. On completion, the player is released
 * and the service stops itself.
 */
package com.talnovex.androidacts.implement_module_widget.widget.service

import android.content.Intent
import android.media.MediaPlayer
import app.widget.edit2.WidgetEditHelper

/**
 * Plays the wooden fish's knock (the sound chosen in the editor, from assets/voice) and stops
 * when it has played.
 */
class WiVoiceService : WiBaseService() {
    private var player: MediaPlayer? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "com.talnovex.widget_voice_play_by_local") {
            play(WidgetEditHelper.instance.getWoodenFishVoicePath(intent.getStringExtra("woodenFishVoice")))
        }
        return START_NOT_STICKY
    }

    private fun play(path: String) {
        player?.release()
        player = null
        player = MediaPlayer().apply {
            try {
                assets.openFd(path).use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                setOnCompletionListener {
                    it.release()
                    player = null
                    stopSelf()
                }
                prepare()
                start()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
