package testkit

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper (moving the clock by [step] each round) until [done] holds, letting worker
 * threads answer in between; fails after fifteen seconds.
 */
fun runMainUntil(what: String, step: Duration = Duration.ZERO, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
}
