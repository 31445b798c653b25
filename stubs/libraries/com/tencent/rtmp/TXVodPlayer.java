/*
 * Plain stand-in for Tencent LiteAV's VOD player (com.tencent.liteav, not served). It decodes
 * nothing: it tracks the player's state and reports, on the main thread, the events the app reads
 * as LiteAV reports them: "prepared" (2013) after startVodPlay, then "begin" (2004) when it plays
 * (at once with auto-play, else on resume), "end" (2006) when stopped.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private enum State { IDLE, PREPARED, PLAYING, PAUSED, STOPPED }

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private boolean autoPlay = true;
    private boolean loop;
    private boolean mute;
    private int renderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
    private String url;
    private State state = State.IDLE;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** Returns 0, or -1 for an empty url (nothing is reported then), as LiteAV does. */
    public int startVodPlay(String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        state = autoPlay ? State.PLAYING : State.PREPARED;
        report(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        if (autoPlay) {
            report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        }
        return 0;
    }

    public void pause() {
        if (state == State.PLAYING) {
            state = State.PAUSED;
        }
    }

    public void resume() {
        if (state == State.PREPARED || state == State.PAUSED) {
            boolean begins = state == State.PREPARED;
            state = State.PLAYING;
            if (begins) {
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            }
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        if (state != State.IDLE && state != State.STOPPED) {
            state = State.STOPPED;
            report(TXLiveConstants.PLAY_EVT_PLAY_END);
        }
        return 0;
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    /** The stand-in has no media, so its duration is 0 seconds. */
    public float getDuration() {
        return 0f;
    }

    private void report(int event) {
        main.post(() -> {
            if (listener != null) {
                listener.onPlayEvent(this, event, new Bundle());
            }
        });
    }
}
