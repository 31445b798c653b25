package task

import android.app.Application

/**
 * A start task: prepared on the calling thread, then run (on the application's executor when it
 * has one, else at once).
 */
abstract class RunTask : Runnable {
    private var application: Application? = null

    open fun prepareAsync(app: Application) {
        application = app
    }

    abstract fun run(app: Application)

    override fun run() {
        application?.let { run(it) }
    }
}
