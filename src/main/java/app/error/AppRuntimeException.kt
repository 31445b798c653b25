/*
 * Defines an unchecked exception whose four constructors pass message and cause straight to
 * RuntimeException.
 */
package app.error

class AppRuntimeException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
