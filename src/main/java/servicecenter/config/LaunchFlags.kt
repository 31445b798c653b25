/*
 * Groups two compile-time Int constants, inlined at each use site.
 */
package servicecenter.config

object LaunchFlags {
    const val typeOne = 1

    const val typeTwo = 2
}
