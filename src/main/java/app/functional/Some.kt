/*
 * Holds the present value of an Option, and isEmpty always returns false here.
 */
package app.functional

data class Some<T>(val value: T) : Option<T>() {
    override fun toString(): String = "Some($value)"

    override fun isEmpty(): Boolean = false
}
