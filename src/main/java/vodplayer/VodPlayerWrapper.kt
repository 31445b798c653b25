package vodplayer

import android.content.Context
import android.os.Bundle
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The app's player: one LiteAV VOD player, its url and the listener that hears its play events
 * (2004 begin, 2006 end, 2009, 2013 prepared) and net status.
 */
class VodPlayerWrapper(context: Context) : ITXVodPlayListener {

    interface PlayStateListener {
        fun onPlayStateChanged(playState: Int)
        fun onNetStatus(param: Bundle?)
    }

    private val vodPlayer = TXVodPlayer(context)
    private var playStateListener: PlayStateListener? = null
    private var url: String? = null
    private var coverUrl: String? = null

    init {
        vodPlayer.setVodListener(this)
    }

    fun getVodPlayer(): TXVodPlayer? = vodPlayer

    fun setPlayStateListener(listener: PlayStateListener?) {
        playStateListener = listener
    }

    fun setPlayerView(view: TXCloudVideoView) {
        vodPlayer.setPlayerView(view)
    }

    fun setCoverUrl(coverUrl: String?) {
        this.coverUrl = coverUrl
    }

    /** Loads the url without playing it; resume starts it. */
    fun prepare(url: String?) {
        play(url, false)
    }

    /** Preloading is a prepare. */
    fun setUrl(url: String?) {
        prepare(url)
    }

    /** A url already loaded is not loaded again: auto-play then only resumes it. */
    fun play(url: String?, auto: Boolean) {
        if (url != null && url == this.url) {
            if (auto) vodPlayer.resume()
            return
        }
        this.url = url
        vodPlayer.setAutoPlay(auto)
        vodPlayer.startVodPlay(url)
    }

    fun resume() {
        vodPlayer.resume()
    }

    fun pause() {
        vodPlayer.pause()
    }

    fun stop() {
        url = null
        vodPlayer.stopPlay(true)
    }

    fun setLoop(loop: Boolean) {
        vodPlayer.setLoop(loop)
    }

    fun setMute(mute: Boolean) {
        vodPlayer.setMute(mute)
    }

    fun setRenderMode(renderMode: Int) {
        vodPlayer.setRenderMode(renderMode)
    }

    /** true fills the view, false keeps the video's aspect. */
    fun setRenderMode(fill: Boolean) {
        setRenderMode(if (fill) TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN else TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
    }

    fun getDuration(): Float = vodPlayer.duration

    override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle?) {
        playStateListener?.onPlayStateChanged(event)
    }

    override fun onNetStatus(player: TXVodPlayer, status: Bundle?) {
        playStateListener?.onNetStatus(status)
    }
}
