/*
 * Holds the integer constants 0, 2 and 4 in the nested Codes companion. It re-exports them through
 * Alignment's companion, together with the shared Codes instance, which is created eagerly.
 */
package app.indicator

interface Alignment {

    companion object {
        val codes=Codes.getInstance()
        const val zero=Codes.zeroValue
        const val two=Codes.twoValue
        const val four=Codes.fourValue
    }

    class Codes {
        companion object {
            private val instance =Codes()
            fun getInstance(): Codes {
                return instance
            }
            const val zeroValue=0
            const val twoValue=2
            const val fourValue=4
        }
    }
}
