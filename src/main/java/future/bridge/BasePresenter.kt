/*
 * Serves as a BiFunction callback that takes either a result or an error and resumes the held
 * coroutine continuation with it, so an asynchronous result can complete a suspended call.
 */
package future.bridge

import java.util.concurrent.CompletionException
import java.util.function.BiFunction
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 把异步回调的结果转交给协程；CompletionException 取其 cause 再抛出。
 */
class BasePresenter<T>(@JvmField @Volatile var cont: Continuation<T?>?): BiFunction<T?, Throwable?, Unit>{
    override fun apply(p0: T?, p1: Throwable?): Unit = complete(p0, p1)

    fun complete(value: T? , error: Throwable?) {

        // With no continuation set, the call is ignored.
        val cont = cont ?: return

        if (error != null) {
            // A CompletionException is unwrapped to its cause; if that cause is null, the wrapper
            // itself is thrown.
            val realError = when (error) {
                is CompletionException -> {
                    error.cause
                }
                else -> {
                    error
                }
            } ?: error

            cont.resumeWithException(realError)

        } else {
            // A null value is resumed as is.
            cont.resume(value)
        }
    }
}
