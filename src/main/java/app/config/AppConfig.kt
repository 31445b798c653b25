/*
 * Holds a compile-time DEBUG constant, which is set to false.
 */
package app.config

object AppConfig {
    const val DEBUG = false
}
