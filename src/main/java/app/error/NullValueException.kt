/*
 * Defines an open NullPointerException subtype that takes an optional message.
 */
package app.error

open class NullValueException : NullPointerException {
    constructor() : super()
    constructor(message: String?) : super(message)
}
