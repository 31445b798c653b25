/*
 * Lazily created, process-wide loader that moves image work off the calling thread: load wraps the
 * source string and callback in an ImageLoadTask and queues it on a shared cached thread pool.
 */
package app.image;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
    public static final String TAG = "liilIl1l11";
    public static volatile ImageLoader instance;
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Double-checked locking, where the volatile field makes an instance created by one thread
     * visible to the others.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void load(String str, BitmapCallback bitmapCallback) {
        executor.execute(new ImageLoadTask(str, bitmapCallback));
    }
}
