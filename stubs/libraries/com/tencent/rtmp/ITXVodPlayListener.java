/*
 * Plain stand-in for Tencent LiteAV (com.tencent.liteav, not served): the VOD player's listener.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
