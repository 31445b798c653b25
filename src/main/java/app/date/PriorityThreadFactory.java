/*
 * Creates threads that set their own Android thread priority before running the given task.
 */
package app.date;

import java.util.concurrent.ThreadFactory;

public class PriorityThreadFactory implements ThreadFactory {

    public final int priority;

    public PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Runnable task = runnable;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // If setting the priority fails, the error is printed and the task still runs.
                try {
                    if (!Thread.currentThread().isDaemon()) {
                        // setThreadPriority acts on the calling thread, so it runs inside the new
                        // thread; threads that are daemons skip it.
                        android.os.Process.setThreadPriority(priority);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                task.run();
            }
        });

        return thread;
    }
}
