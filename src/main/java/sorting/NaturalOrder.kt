/*
 * Compares comparables in ascending order; reversed returns the descending ReverseOrder singleton.
 */
package sorting

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
