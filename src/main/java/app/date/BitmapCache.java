/*
 * Keeps bitmaps by string key through weak references, so the cache does not keep a bitmap alive
 * and a lookup returns null once it is collected. You can put and get by key, recycle one bitmap
 * with optional removal, or clear the cache. clear recycles each reachable bitmap, empties the map
 * and drops it, after which puts do nothing and gets return null.
 */
package app.date;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class BitmapCache {

    /**
     * Set to null by clear, so every method checks for null before using it.
     */
    public HashMap<String, WeakReference<Bitmap>> bitmaps = new HashMap<>();

    public final void putBitmap(String key, Bitmap bitmap) {
        HashMap<String, WeakReference<Bitmap>> map = this.bitmaps;
        if (map != null) {
            map.put(key, new WeakReference(bitmap));
        }

    }

    public final void clear() {
        HashMap<String, WeakReference<Bitmap>> map = this.bitmaps;
        if (map != null) {
            map = this.bitmaps;
            Set<String> keys;
            if (map != null) {
                keys = map.keySet();
            } else {
                keys = null;
            }

            if (keys != null) {
                Iterator<String> iterator = keys.iterator();

                while(iterator.hasNext()) {
                    String key = iterator.next();
                    // Mask 2 forces removeKey to false, so no entry is removed while the key set
                    // is being iterated; the map is emptied in one step afterwards.
                    recycleBitmap$default(this, key, false, 2, (Object)null);
                }
            }
        }

        map = this.bitmaps;
        if (map != null) {
            map.clear();
        }

        this.bitmaps = (HashMap)null;
    }

    public final HashMap<String, WeakReference<Bitmap>> getBitmaps() {
        return this.bitmaps;
    }

    public BitmapCache() {
    }

    public final Bitmap getBitmap(String key) {
        HashMap<String, WeakReference<Bitmap>> map = this.bitmaps;
        if (map != null) {
            WeakReference reference = (WeakReference)map.get(key);
            if (reference != null) {
                return (Bitmap)reference.get();
            }
        }

        return (Bitmap)null;
    }


    /**
     * Forwards to recycleBitmap, replacing removeKey with false whenever bit 2 of mask is set; the
     * last argument is never read.
     */
    public static void recycleBitmap$default(BitmapCache cache, String key, boolean removeKey, int mask, Object unused) {
        if ((mask & 2) != 0) {
            removeKey = false;
        }

        cache.recycleBitmap(key, removeKey);
    }

    public final void recycleBitmap(String key, boolean removeKey) {
        try {
            Bitmap bitmap = this.getBitmap(key);
            if (bitmap != null) {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                // Removal happens only when the bitmap was still reachable; an entry whose bitmap
                // was already collected stays in the map.
                if (removeKey) {
                    HashMap<String, WeakReference<Bitmap>> map = this.bitmaps;
                    if (map != null) {
                        map.remove(key);
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }
}
