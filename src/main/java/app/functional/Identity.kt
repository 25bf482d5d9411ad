/*
 * Returns its argument unchanged; Option and OptionKt call it when they unwrap a Some.
 */
package app.functional

fun <A> identity(value: A): A = value
