package app.functional

/**
 * Either carries no type parameters, so callers must match Left or Right to read a value.
 */
sealed class Either {
    data class Left<A>(val a: A) : Either()
    data class Right<B>(val b: B) : Either()

    companion object EitherBuilder {
        fun <L> left(a: L) : Either = Left(a)

        fun <R> right(b: R): Either = Right(b)
    }
}
