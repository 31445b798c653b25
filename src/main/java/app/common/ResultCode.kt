/*
 * Integer result and state codes; several names share one value, such as SUCCESS and IDLE at zero.
 */
package app.common

object ResultCode {
    const val SUCCESS = 0
    const val ERROR = -1
    const val FAILURE = ERROR
    const val TIMEOUT = -1000

    const val IDLE = 0
    const val PENDING = 1

    const val STARTED = 1
    const val RUNNING = 1

    const val ABORTED = -2
    const val CANCELLED = -3
}
