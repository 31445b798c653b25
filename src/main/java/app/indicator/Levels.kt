/*
 * Mirrors the nested Codes constants 0, 2, 3, 4 and 5 in Levels' companion. There, codes is the
 * Int 0, while codesInstance holds the shared Codes instance, which is created eagerly.
 */
package app.indicator

interface Levels {
    companion object {
        const val codes=0
        const val two=2
        const val five=5
        const val three=3
        const val four=4
        val codesInstance=Codes.getInstance()
    }

    class Codes {
        companion object {
            private val instance=Codes()
            fun getInstance(): Codes {
                return instance
            }
            const val ZERO=0
            const val TWO=2
            const val THREE=3
            const val FOUR=4
            const val FIVE=5
        }

    }
}
