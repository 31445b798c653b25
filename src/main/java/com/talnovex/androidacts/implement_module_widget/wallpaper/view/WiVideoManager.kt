/*
 * Keeps a small pool of VOD players keyed by video URL and drives one bound VideoView through the
 * host lifecycle. A caller picks a window of URLs with getPreloadUrls and passes it to
 * updatePlayUrls, which reuses, creates or stops players so the pool matches that window. The
 * caller then fetches the player for the shown item with getPlayer and attaches it with
 * initPlayer, once bindVideoView has supplied the view. Lifecycle callbacks forward stop, resume
 * and release to the view, and onDestroy also stops and clears every pooled player.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.elvivan.lib_common_new.widget.video.VideoView
import vodplayer.VodPlayerWrapper

/**
 * 视频播放基座类
 */
class WiVideoManager(mContext: Context) : DefaultLifecycleObserver {
    companion object {
        private const val TAG = "WiVideoManager"
        /**
         * Size of the window that getPreloadUrls returns.
         */
        private const val MAX_PRELOAD_COUNT = 3
    }

    private var videoView: VideoView? = null
    /**
     * Last URL passed to getPlayer; updatePlayUrls resets that player's URL when the new list
     * still contains it.
     */
    private var currentUrl: String? = null
    var context: Context = mContext
    //缓存播放器对象
    private var players: HashMap<String?, VodPlayerWrapper?>? = HashMap<String?, VodPlayerWrapper?>()

    /**
     * 获取预加载的URL集合
     */
    fun getPreloadUrls(startIndex: Int, urlList: List<String?>?): List<String?> {
        if (urlList.isNullOrEmpty()) {
            return emptyList()
        }
        var preloadCount: Int = MAX_PRELOAD_COUNT
        var startIndex = startIndex
        // The window starts one item before startIndex, is shifted left so it never runs past the
        // list end, and is then clamped at 0. Index 5 of 10 gives items 4 to 6, index 9 of 10
        // gives 7 to 9, and index 0 of 2 gives 0 to 1.
        startIndex = startIndex - 1
        if (startIndex + preloadCount > urlList!!.size) {
            startIndex = urlList.size - preloadCount
        }
        if (startIndex < 0) {
            startIndex = 0
        }

        val lastUrlList: MutableList<String?> = ArrayList<String?>()
        while (startIndex < urlList.size && preloadCount > 0) {
            lastUrlList.add(urlList[startIndex])
            preloadCount--
            startIndex++
        }
        return lastUrlList
    }

    fun bindVideoView(videoView: VideoView?) {
        this.videoView = videoView
    }

    /**
     * 依据VideoView,初始化VodPlayer对象
     */
    fun initPlayer(player: VodPlayerWrapper?) {
        // Nothing is configured until bindVideoView has supplied a view; a null player skips
        // attaching, but the view settings below still apply.
        videoView?.let {
            player?.let {
                videoView?.setTXVodPlayer(player)
            }
            videoView?.setLoop(true)
            videoView?.setRenderMode(0)
            videoView?.setMute(false)
        }
    }

    /**
     * 获取UrlList
     */
    private fun getPlayUrls(): List<String?> {
        val playUrlList: MutableList<String?> = ArrayList()
        for (key in players!!.keys) {
            playUrlList.add(key)
        }
        return playUrlList
    }

    /**
     * 减法
     */
    private fun subtractUrls(
        playUrlList: List<String?>,
        lastPlayUrlList: List<String?>
    ): MutableList<String?> {
        // Returns the items of lastPlayUrlList that are absent from playUrlList, in their original
        // order.
        val result: MutableList<String?> = ArrayList()
        for (i in lastPlayUrlList.indices) {
            if (!playUrlList.contains(lastPlayUrlList[i])) {
                result.add(lastPlayUrlList[i])
            }
        }
        return result
    }

    /**
     * 更新管理器
     */
    fun updatePlayUrls(urlList: List<String?>?) {
        if (urlList.isNullOrEmpty()) {
            return
        }

        val lastUrlList = getPlayUrls()

        Log.d(TAG, " [updateManager],urlList = $urlList,lastUrlList = $lastUrlList")

        // exprUrls are pooled URLs missing from urlList, and newUrls are requested URLs not yet
        // pooled. A pool of {a,b,c} and a list of [b,c,d] give exprUrls [a] and newUrls [d].
        val exprUrls = subtractUrls(urlList, lastUrlList)
        val newUrls = subtractUrls(lastUrlList, urlList)
        if (exprUrls.isNotEmpty()) {
            for (i in exprUrls.indices) {
                Log.d(TAG, "[updateManager] exprUrl ${exprUrls[i]}")
            }
        }

        if (newUrls.isNotEmpty()) {
            for (i in newUrls.indices) {
                Log.d(TAG, "[updateManager] newUrl ${newUrls[i]}")
            }
        }

        if (newUrls.isNotEmpty()) {
            for (i in newUrls.indices) {
                // Each new URL takes over the player of an expired URL while one is left, so in
                // the example a's player is repointed to d; a fresh player is built only when none
                // remain. removeAt consumes exprUrls, so the stop loop below handles only the
                // leftovers.
                var player: VodPlayerWrapper? =
                    if (exprUrls.isEmpty())
                        null
                    else
                        players?.remove(exprUrls.removeAt(0))

                if (player == null) {
                    player = VodPlayerWrapper(context)
                }
                player.setUrl(newUrls[i])
                players?.set(newUrls[i], player)
            }
        }

        if ((exprUrls.isNotEmpty())) {
            for (i in exprUrls.indices) {
                // Expired URLs that were not reused are dropped from the pool and their players
                // stopped.
                val player = players!![exprUrls[i]]
                players?.remove(exprUrls[i])

                player?.stop()
            }
        }

        // Reassigns the current URL to its own player, which happens only if that URL survived the
        // update.
        if (urlList.contains(currentUrl)) {
            Log.d(TAG, " [updateManager],imgUrl = $currentUrl")
            players!![currentUrl]?.setUrl(currentUrl)
        }
    }

    fun getPlayer(url: String): VodPlayerWrapper? {
        // Recorded for updatePlayUrls; the method returns null when url is not pooled.
        currentUrl = url
        return players!![url]
    }

    fun stop() {
        videoView?.stop()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stop()
    }

    fun pause() {
        videoView?.pause()
    }

    fun resume() {
        videoView?.resume()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resume()
    }

    private fun release() {
        videoView?.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
        releaseAll()
    }

    private fun releaseAll() {
        // Players are stopped before the map is cleared so that none keeps playing after destroy.
        for (entry in players!!.entries) {
            entry.value?.stop()
        }
        players!!.clear()
    }
}
