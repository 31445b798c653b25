package app.common.util

import iI1iil1iiI.iiIilIi1lII1i_2

internal object SentinelBoxes {
    val REHASH_MARKER = iiIilIi1lII1i_2("REHASH")
    val NULL_BOX = ValueBox(null)
    val TRUE_BOX = ValueBox(true)

    // null and true share one box each; any other value gets a new box
    internal fun boxNullable(value: Any?): ValueBox = when {
        // Identity holds only for the shared boxes: boxNullable(null) === NULL_BOX, while false
        // gets a new box on every call.
        value == null -> NULL_BOX
        value == true -> TRUE_BOX
        else -> ValueBox(value)
    }

    /**
     * Its return type is Nothing, so a call can end any expression branch.
     */
    internal fun throwNotImplemented(): Nothing {
        throw UnsupportedOperationException("not implemented")
    }

    internal const val INITIAL_CAPACITY = 16
    internal const val HASH_MAGIC = -0x61c88647 // 2654435769ULL
}
