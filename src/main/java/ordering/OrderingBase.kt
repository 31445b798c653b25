/*
 * Concrete subclass of Ordering that adds no members of its own.
 */
package ordering

class OrderingBase : Ordering() {
}
