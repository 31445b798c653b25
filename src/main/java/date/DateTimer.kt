package date

import android.os.Handler
import android.os.Looper

/** One ticker for the clocks shown in my widgets' list: runs its task every second until stopped. */
object DateTimer {
    @JvmField
    val instance: DateTimer = this

    private val handler = Handler(Looper.getMainLooper())
    private var task: Runnable? = null

    fun start(onTick: () -> Unit) {
        stop()
        val tick = object : Runnable {
            override fun run() {
                onTick()
                handler.postDelayed(this, 1000)
            }
        }
        task = tick
        handler.post(tick)
    }

    fun stop() {
        task?.let { handler.removeCallbacks(it) }
        task = null
    }
}
