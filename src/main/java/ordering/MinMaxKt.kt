package ordering

/**
 * Returns the smallest value among the given values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
    // b and c are compared first, then a against that result; on ties the earliest argument wins.
    return minOf(a, minOf(b, c, comparator), comparator)
}

/**
 * Returns the smaller of [a] and [b] according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> minOf(a: T, b: T, comparator: Comparator<in T>): T {
    // Ties return a, so equal values keep the first argument.
    return if (comparator.compare(a, b) <= 0) a else b
}

/**
 * Returns the smallest value among [a] and the [other] values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.4")
public fun <T> minOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var min = a
    for (e in other) {
        // Strict comparison keeps the earlier element on ties; with no other values, a is
        // returned.
        if (comparator.compare(min, e) > 0) {
            min = e
        }
    }
    return min
}

/**
 * Returns the largest value among the given values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
    return maxOf(a, maxOf(b, c, comparator), comparator)
}

/**
 * Returns the larger of [a] and [b] according to the order specified by the given [comparator].
 */
@SinceKotlin("1.1")
public fun <T> maxOf(a: T, b: T, comparator: Comparator<in T>): T {
    // Ties return a, matching minOf.
    return if (comparator.compare(a, b) >= 0) a else b
}

/**
 * Returns the largest value among [a] and the [other] values according to the order specified by the given [comparator].
 */
@SinceKotlin("1.4")
public fun <T> maxOf(a: T, vararg other: T, comparator: Comparator<in T>): T {
    var max = a
    for (e in other) {
        if (comparator.compare(max, e) < 0) {
            max = e
        }
    }
    return max
}
