/*
 * Provides a two-branch result type whose operations all dispatch through fold, plus extension
 * builders that wrap any receiver as Left or Right.
 */
package app.functional

/**
 * Left holds the error and Right the value; map, flatMap and getOrElse work on Right only.
 */
sealed class Either<out L, out R> {
    data class Left<out A>(val a: A) : Either<A, Nothing>() {
        /**
         * On Left, value and error both return a; on Right, value and r both return b.
         */
        val value: A get() = a
        val error: A get() = a
    }
    data class Right<out B>(val b: B) : Either<Nothing, B>() {
        val value: B get() = b
        val r: B get() = b
    }

    fun <C> fold(ifLeft: (L) -> C, ifRight: (R) -> C): C = when (this) {
        is Left -> ifLeft(a)
        is Right -> ifRight(b)
    }

    fun <C> map(f: (R) -> C): Either<L, C> = fold({ Left(it) }, { Right(f(it)) })

    /**
     * flatMap hands the Right value to f and returns f's Either unchanged, so a Left produced by f
     * skips every later map or flatMap.
     */
    fun <C> flatMap(f: (R) -> Either<@UnsafeVariance L, C>): Either<L, C> = fold({ Left(it) }, f)

    /**
     * default is called only on Left, so a costly fallback is never built for a Right.
     */
    fun getOrElse(default: () -> @UnsafeVariance R): R = fold({ default() }, { it })

    fun orNull(): R? = fold({ null }, { it })

    companion object EitherBuilder {
        fun <L> left(a: L) : Either<L, Nothing> = Left(a)

        fun <R> right(b: R): Either<Nothing, R> = Right(b)
    }
}

fun <A> A.left(): Either<A, Nothing> = Either.Left(this)

fun <A> A.right(): Either<Nothing, A> = Either.Right(this)
