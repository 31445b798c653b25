package ordering

/**
 * A [Comparator] that reverses the ordering of the compared elements.
 */
internal class ReversedComparator<T>(val delegate: Comparator<T>) : Comparator<T> {

    override fun compare(a: T, b: T) = delegate.compare(b, a)

    /**
     * Reversing again returns the delegate instead of wrapping twice.
     */
    override fun reversed(): Comparator<T> = delegate
}
