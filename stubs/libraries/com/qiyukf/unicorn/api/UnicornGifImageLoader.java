/* Plain stand-in for Qiyu customer service (not served): the GIF loader the chat page is given. */
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

public interface UnicornGifImageLoader {
    void loadGifImage(String url, ImageView imageView, String imgName);
}
