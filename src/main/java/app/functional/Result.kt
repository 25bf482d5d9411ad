/*
 * Holds a computation's outcome as Success or Failure; map and toOption act on Success, and on
 * Failure they pass it on or drop the exception.
 */
package app.functional

sealed class Result<out A> {

    fun toOption(): Option<A> = when (this) {
        is Failure -> None
        is Success -> Some(value)
    }

    fun <B> map(f: (A) -> B): Result<B> = when (this) {
        is Failure -> this
        is Success -> Success(f(value))
    }

    data class Failure(val exception: Throwable) : Result<Nothing>()

    data class Success<A>(val value: A) : Result<A>()

    companion object ResultFactory {
        /**
         * Only Exception subclasses are caught, so an Error escapes catching; exceptions thrown
         * inside a later map are not caught either.
         */
        fun <A> catching(f: () -> A): Result<A> = try {
            Success(f())
        } catch (e: Exception) {
            Failure(e)
        }
    }
}
