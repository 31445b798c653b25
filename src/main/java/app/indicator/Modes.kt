/*
 * Three compile-time Int constants, 0, 1 and 3, held in the companion.
 */
package app.indicator

class Modes {

    companion object {
        const val zeroValue=0
        const val oneValue=1
        const val threeValue=3
    }
}
