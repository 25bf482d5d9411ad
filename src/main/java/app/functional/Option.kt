package app.functional

sealed class Option<out A> {
    /**
     * For None the result is always false and the predicate never runs.
     */
    fun exists(predicate: (A) -> Boolean): Boolean = when (this) {
        is None -> false
        is Some -> predicate(value)
    }

    fun isNotEmpty(): Boolean = !isEmpty()

    abstract fun isEmpty(): Boolean

    fun getOrNull(): A? = when (this) {
        is None -> null
        is Some -> identity(value)
    }

    fun orNull(): A? = getOrNull()

    fun <B> map(f: (A) -> B): Option<B> = when (this) {
        is None -> None
        is Some -> Some(f(value))
    }

    fun <B> fold(ifEmpty: () -> B, ifSome: (A) -> B): B = when (this) {
        is None -> ifEmpty()
        is Some -> ifSome(value)
    }
}
