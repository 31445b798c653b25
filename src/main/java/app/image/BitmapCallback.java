/*
 * Single-method callback that receives a loaded Bitmap; ImageLoader.load takes it.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
