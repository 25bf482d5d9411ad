package app.functional

/**
 * Shortcuts to the companion builder; the result is an untyped Either.
 */
fun <L> left(a: L) : Either = Either.EitherBuilder.left(a)

fun <R> right(b: R): Either = Either.EitherBuilder.right(b)
