package ordering

/** A comparator that imposes the _natural ordering_ on a collection of objects
 * that implement the [Comparable] interface.
 */
internal object NaturalOrder : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

    /**
     * Returns the shared reverse object, so no wrapper is built.
     */
    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
}
