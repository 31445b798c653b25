/*
 * Wraps coroutine timeouts, delays, flow sampling and debouncing, and select timeouts so they take
 * a java.time.Duration, each converting it through toMillisClamped.
 */
package app.timeout

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

suspend fun <T> runWithTimeout(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T = withTimeout(duration.toMillisClamped(), block)

suspend fun <T> runWithTimeoutOrNull(
    duration: Duration,
    block: suspend CoroutineScope.() -> T
): T? = withTimeoutOrNull(duration.toMillisClamped(), block)

suspend fun Duration.delayFor() = delay(toMillisClamped())

fun <T> Flow<T>.sampleFlow(duration: Duration): Flow<T> = sample(duration.toMillisClamped())

// Converts to milliseconds: non-positive -> 0, up to 1ms -> 1, saturates at Long.MAX_VALUE
fun Duration.toMillisClamped(): Long {
    if (this <= Duration.ZERO) return 0L
    // Any positive duration of at most one millisecond, such as 1 ns, rounds up to 1 instead of
    // being truncated to 0 by toMillis.
    if (this <= ChronoUnit.MILLIS.duration) return 1L
    val seconds = seconds
    // Long.MAX_VALUE milliseconds is 9223372036854775 s plus 807 ms, so a duration at or beyond
    // that point returns the cap here instead of letting toMillis overflow.
    if (seconds >= Long.MAX_VALUE / 1000 && (seconds != Long.MAX_VALUE / 1000 || nano >= 807000000)) {
        return Long.MAX_VALUE
    }
    // Remaining values drop their sub-millisecond part, so 1.5 ms gives 1.
    return toMillis()
}

fun <T> Flow<T>.debounceFlow(duration: Duration): Flow<T> = debounce(duration.toMillisClamped())

fun <R> SelectBuilder<R>.onTimeoutFor(duration: Duration, block: suspend () -> R) =
    onTimeout(duration.toMillisClamped(), block)
