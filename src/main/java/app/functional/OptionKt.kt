/*
 * Adds helpers that build Options from nullable values and iterables, and five names that all read
 * an Option with a fallback through getOrElse.
 */
package app.functional

/**
 * An empty iterable and a null first element both give None.
 */
fun <T> Iterable<T>.firstOrNone(): Option<T> = optionOf(this.firstOrNull())

fun <T> Iterable<T>.firstOrNone(predicate: (T) -> Boolean): Option<T> =
    optionOf(firstOrNull(predicate))

fun <T> Option<T>.getOrElse(default: () -> T): T = when (this) {
    is None -> default()
    is Some -> identity(value)
}

fun <T> Option<T>.orDefault(default: () -> T): T = getOrElse(default)

fun <T> Option<T>.optionOrDefault(default: () -> T): T = getOrElse(default)

infix fun <T> Option<T>.orElse(default: () -> T): T = getOrElse(default)

fun <T> Option<T>.valueOrDefault(default: () -> T): T = getOrElse(default)

fun <T> Option<T>.valueOrElse(default: () -> T): T = getOrElse(default)

fun <T> T?.toOption(): Option<T> = optionOf(this)

fun <A> some(o: A): Option<A> = Some(o)

/**
 * Only null gives None; every non-null value becomes Some.
 */
fun <T> optionOf(o: T?): Option<T> = if (o != null) Some(o) else None
