/*
 * A FrameLayout that shows a Tencent VOD player view with a thumbnail image over it and passes
 * playback commands to an injected VodPlayerWrapper. Until setTXVodPlayer supplies a wrapper, each
 * playback call is skipped through a safe call. play, prepare and setCoverUrl register this view
 * as the wrapper's state listener. onPlayStateChanged then forwards each state code to the
 * caller's callback and fades or restores the thumbnail. release stops the player, detaches the
 * listener, destroys the player view and drops both references.
 */
package com.elvivan.lib_common_new.widget.video

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.elvivan.module.common_new.databinding.CsBaseVideoViewBinding
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import imageloader.ImageLoader
import me.charity.core.R
import vodplayer.VodPlayerWrapper

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
	FrameLayout(context, attrs), VodPlayerWrapper.PlayStateListener {
	
	// 反射 inflate 绑定类
	val binding: CsBaseVideoViewBinding = CsBaseVideoViewBinding::class.java
		.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
		.invoke(null, LayoutInflater.from(getContext()), this, true) as CsBaseVideoViewBinding

	private var vodPlayerWrapper: VodPlayerWrapper? = null
	private var playStateListener: ((Int) -> Unit)? = null
	
	/**
	 * Reports 0 while no wrapper is set.
	 */
	val duration: Float
		get() = vodPlayerWrapper?.getDuration() ?: 0f
	
	val tXVodPlayerWrapper: VodPlayerWrapper?
		get() = vodPlayerWrapper
	
	fun getVodPlayer(): TXVodPlayer? {
		return vodPlayerWrapper?.getVodPlayer()
	}
	
	fun resetBackground() {
		binding.container.setBackgroundColor(resources.getColor(R.color.white))
	}
	
	fun pauseVideo() {
		pause()
	}
	
	fun resume() {
		this.vodPlayerWrapper?.resume()
	}
	
	/**
	 * Stopping and detaching the listener before clearing the reference means no later state
	 * callback reaches this view. Afterwards, playback calls do nothing until setTXVodPlayer runs
	 * again.
	 */
	fun release() {
		this.vodPlayerWrapper?.stop()
		this.vodPlayerWrapper?.setPlayStateListener(null)
		binding.videoPlayer.onDestroy()
		binding.videoPlayer.visibility = GONE
		playStateListener = null
		vodPlayerWrapper = null
	}
	
	fun pause() {
		this.vodPlayerWrapper?.pause()
	}

	fun pausePlay() = pause()

	fun resumePlay() = resume()

	fun stop() {
		this.vodPlayerWrapper?.stop()
	}

	fun stopPlay() = stop()

	fun startPlay(videoUrl: String?) = play(videoUrl, true)

	fun setUrl(videoUrl: String?) = play(videoUrl, true)

	fun setCoverUrl(coverUrl: String?) {
		this.vodPlayerWrapper?.also {
			it.setPlayStateListener(this)
			it.setCoverUrl(coverUrl)
		}
	}

	fun prepare(videoUrl: String?) {
		this.vodPlayerWrapper?.also {
			it.setPlayStateListener(this)
			it.prepare(videoUrl)
		}
	}

	/**
	 * The listener is registered again on each call because release clears it on the wrapper.
	 */
	fun play(videoUrl: String?, auto: Boolean = true) {
		this.vodPlayerWrapper?.also {
			it.setPlayStateListener(this)
			it.play(videoUrl, auto)
		}
	}
	
	fun setPlayStateChangedListener(listener: ((Int) -> Unit)? = null) {
		this.playStateListener = listener
	}
	
	override fun onPlayStateChanged(playState: Int) {
		// The caller's callback gets every code, including ones the when below ignores.
		playStateListener?.invoke(playState)
		// Tencent VOD play event codes
		when (playState) {
			TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
				// The thumbnail fades over 500 ms and is hidden once the animation ends.
				binding.thumbImage.animate()
					.alpha(0f)
					.setDuration(500)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							binding.thumbImage.visibility = GONE
						}
					})
			}

			TXLiveConstants.PLAY_EVT_PLAY_END -> {
				// Both visibility and alpha are reset, since a finished fade leaves alpha at 0.
				binding.thumbImage.visibility = VISIBLE
				binding.thumbImage.alpha = 1f
			}

			TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
				binding.thumbImage.visibility = VISIBLE
				binding.thumbImage.alpha = 1f
			}

			TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
				binding.thumbImage.visibility = VISIBLE
				binding.thumbImage.alpha = 1f
			}
		}
	}
	
	fun setLoop(loop: Boolean) {
		this.vodPlayerWrapper?.setLoop(loop)
	}
	
	fun setMute(mute: Boolean) {
		this.vodPlayerWrapper?.setMute(mute)
	}
	
	fun setRenderMode(renderMode: Int) {
		this.vodPlayerWrapper?.setRenderMode(renderMode)
	}
	
	/**
	 * This binds the wrapper to this view's player view and must precede the other playback calls.
	 */
	fun setTXVodPlayer(txVodPlayerWrapper: VodPlayerWrapper) {
		vodPlayerWrapper = txVodPlayerWrapper
		binding.videoPlayer.let {
			vodPlayerWrapper?.setPlayerView(it)
		}
	}
	
	/**
	 * The value is passed to ImageLoader unchanged, whatever its type.
	 */
	fun <T >setThumb(url: T?) {
		binding.thumbImage.apply {
			ImageLoader.loadImage(this, url)
		}
	}
	
	fun setbgColor(color: Int) {
		binding.container.setBackgroundColor(color)
	}
	
	fun setRenderMode(renderMode: Boolean) {
		this.vodPlayerWrapper?.setRenderMode(renderMode)
	}
	
	fun setThumb(resId: Int) {
		binding.thumbImage.apply {
			setImageResource(resId)
		}
	}
	/**
	 * Network status updates are ignored.
	 */
	override fun onNetStatus(param: Bundle?) {
	
	}
}
