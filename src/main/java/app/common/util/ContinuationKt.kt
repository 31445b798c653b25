package app.common.util

import app.coroutine.llill1IiiIliiIlI

// Each function forwards its continuation to the shared ContinuationHooks instance.
internal fun llill1IiiIliiIlI<*>.releaseIntercepted() {
    ContinuationHooks.releaseInterceptedContinuation(this)
}
/**
 * Takes a receiver projected as `in T` and returns it typed exactly as T.
 */
internal fun <T> llill1IiiIliiIlI<in T>.intercepted(): llill1IiiIliiIlI<T> {
    return ContinuationHooks.interceptContinuation(this)
}

internal fun llill1IiiIliiIlI<*>.cancelContinuation() {
    ContinuationHooks.cancelInterceptedContinuation(this)
}
