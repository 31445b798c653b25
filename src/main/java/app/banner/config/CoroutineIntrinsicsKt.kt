package app.banner.config

import kotlin.coroutines.Continuation

/**
 * Stands in for a compiler intrinsic and always throws.
 */
@SinceKotlin("1.3")
public suspend fun <T> suspendCoroutineUninterceptedOrReturn(block: (Continuation<T>) -> Any?): T {
    throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
}


/**
 * Returns the same enum constant on every call, so callers can compare by identity.
 */
internal fun getCoroutineSuspended(): Any {
    return CoroutineState.COROUTINE_SUSPENDED
}
