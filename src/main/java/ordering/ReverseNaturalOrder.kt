package ordering

/** A comparator that imposes the reverse of the _natural ordering_ on a collection of objects
 * that implement the [Comparable] interface.
 */
internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {

    /**
     * Swapping the operands reverses the order without negating the result.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
