/*
 * Three coroutine states; getCoroutineSuspended returns COROUTINE_SUSPENDED as its marker.
 */
package app.banner.config

@SinceKotlin("1.3")
internal enum class CoroutineState {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
