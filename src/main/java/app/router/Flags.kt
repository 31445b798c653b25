/*
 * Holds one compile-time integer constant, VALUE_ONE, for router code.
 */
package app.router

object Flags{
    const val VALUE_ONE =1
}
