package app.error.map

import api.ext.ApiException

/** What callers show or check of a failed request: a failed answer's msg, code and data. */
object ErrorMapper {
    fun map(throwable: Throwable): String = throwable.message ?: throwable.toString()

    /** The server's code; -1 when the request failed before an answer. */
    fun errorCode(throwable: Throwable): Int = (throwable as? ApiException)?.code ?: -1

    fun errorData(throwable: Throwable): Any? = (throwable as? ApiException)?.data
}
