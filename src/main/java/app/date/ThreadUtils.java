/*
 * Keeps a cached thread pool, a one-thread executor and a main-looper Handler in static fields
 * built once by a static initializer, and offers helpers that hand work to them. Each posting
 * helper rebuilds its target if the field is null, as happens when the initializer failed, and
 * catches every Throwable, so callers do not receive exceptions from scheduling.
 */
package app.date;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    public static Handler mainHandler;
    public static ExecutorService cachedPool;
    public static ExecutorService singlePool;
    public static final String MAIN_THREAD_NAME = "main";

    static {
        try {
            // The cached pool adds threads as tasks arrive; PriorityThreadFactory(0) creates them.
            cachedPool = Executors.newCachedThreadPool(new PriorityThreadFactory(0));
            // One worker thread with a bounded queue of 24 waiting tasks; a task submitted while
            // the worker is busy and the queue is full is rejected, and runOnSinglePool swallows
            // that rejection, so the task is dropped.
            singlePool = new ThreadPoolExecutor(1, 1,
                    0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(24));
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Throwable ignored) {
        }
    }

    /**
     * True only when the full sleep completes; an interrupt or any other Throwable yields false.
     */
    public static boolean sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void runOnMainDelayed(Runnable runnable, long delay) {
        try {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(runnable, delay);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Decides purely by thread name, compared with "main" ignoring case.
     */
    public static boolean isMainThread() {
        return Thread.currentThread().getName().equalsIgnoreCase(MAIN_THREAD_NAME);
    }

    /**
     * A null token removes every pending callback and message on mainHandler, including all
     * runnables queued by runOnMainDelayed.
     */
    public static void cancelMainTasks() {
        try {
            if (mainHandler != null)
                mainHandler.removeCallbacksAndMessages(null);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void runOnCachedPool(Runnable runnable) {
        try {
            if (cachedPool == null)
                cachedPool = Executors.newCachedThreadPool(new PriorityThreadFactory(0));
            cachedPool.execute(runnable);
        } catch (Throwable ignored) {
        }
    }

    public static void runOnSinglePool(Runnable runnable) {
        try {
            if (singlePool == null)
                singlePool = new ThreadPoolExecutor(1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(24));
            singlePool.execute(runnable);
        } catch (Throwable ignored) {
        }
    }
}
