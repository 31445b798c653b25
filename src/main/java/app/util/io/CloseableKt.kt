package app.util.io

/**
 * Closes this resource; a failure while closing is added to [cause] as suppressed.
 */
@SinceKotlin("1.2")
fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

/**
 * Runs block on this and always closes it, even when block throws. A failure while closing is then
 * added to the thrown exception as suppressed.
 */
@SinceKotlin("1.2")
inline fun <T : AutoCloseable?, R> T.useAndClose(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeFinally(exception)
    }
}
