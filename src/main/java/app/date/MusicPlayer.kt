package app.date

import android.content.Context
import android.media.MediaPlayer
import app.widget.edit2.WidgetEditHelper

/**
 * Plays a widget's sound once (the wooden fish's knock picked in the editor): a URL as it is,
 * any other name as the matching sound in assets/voice.
 */
class MusicPlayer private constructor() {
    private var player: MediaPlayer? = null

    fun play(context: Context, music: String) {
        player?.release()
        player = null
        player = MediaPlayer().apply {
            try {
                if (music.startsWith("http")) {
                    setDataSource(music)
                } else {
                    context.assets.openFd(WidgetEditHelper.instance.getWoodenFishVoicePath(music))
                        .use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                }
                setOnCompletionListener {
                    it.release()
                    if (player === it) player = null
                }
                prepare()
                start()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
    }

    /** Stops and lets go of the sound that is playing (a card left the screen). */
    fun clear() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = MusicPlayer()

        @JvmStatic
        fun getInstance(): MusicPlayer = instance
    }
}
