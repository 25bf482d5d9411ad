/*
 * Stands for the empty Option as a single object that every element type shares through
 * Option<Nothing>.
 */
package app.functional

object None : Option<Nothing>() {

    override fun isEmpty(): Boolean = true

    override fun toString(): String = "None"
}
