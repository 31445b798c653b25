package app.coroutine.intrinsics

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Creates a coroutine from [block] with the given [completion] continuation and resumes it
 * cancellably through its interceptor. An exception thrown while starting is delivered to
 * [completion] and then rethrown.
 */
@kotlinx.coroutines.InternalCoroutinesApi
public fun <T> startCoroutineCancellable(
    block: suspend () -> T,
    completion: Continuation<T>
)   {
    try {
        // Creating does not run the body; intercepting routes the first step through the
        // dispatcher, and resuming with Unit starts it.
        block
            .createCoroutineUnintercepted(completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The failure goes to completion first, then also propagates out of this call.
        completion.resumeCancellableWithException(e)
    }
}

/**
 * Resumes [block] cancellably through its interceptor. An exception thrown while doing so is
 * delivered to [fatal] and then rethrown.
 */
@kotlinx.coroutines.InternalCoroutinesApi
public fun startCoroutineCancellableFatal(
    block: Continuation<Unit>,
    fatal: Continuation<*>

)   {
    try {
        block.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        fatal.resumeCancellableWithException(e)
    }
}

/**
 * Order matters: the continuation is failed before the throw, so it learns of the error even
 * though the caller also receives it.
 */
internal fun Continuation<*>.resumeCancellableWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

// Runs [block]; any exception it throws fails this continuation and is rethrown.
internal inline fun Continuation<*>.runCancellableSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeCancellableWithException(e)
    }
}

/**
 * Creates a coroutine from this function with the given [receiver] and [completion] continuation
 * and resumes it cancellably through its interceptor, passing [onCancellation] on.
 * An exception thrown while starting is delivered to [completion] and then rethrown.
 */
@kotlinx.coroutines.InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
): Unit = completion.runCancellableSafely {
    // onCancellation is forwarded unchanged and may be null.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}
