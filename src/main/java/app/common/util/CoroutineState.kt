/*
 * Holds the three coroutine state names as string constants.
 */
package app.common.util

/**
 * 状态名称常量
 */
object CoroutineState {
    const val STATE_CREATED = "CREATED"
    const val STATE_RUNNING = "RUNNING"
    const val STATE_SUSPENDED = "SUSPENDED"
}
