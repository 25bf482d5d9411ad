package app.functional

/**
 * Shortcuts to the companion builder.
 */
fun <L> left(a: L) : Either<L, Nothing> = Either.EitherBuilder.left(a)

fun <R> right(b: R): Either<Nothing, R> = Either.EitherBuilder.right(b)
