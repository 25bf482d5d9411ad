/*
 * Lists the kinds of parse failure as a sealed class; only JsonParserException carries data, a
 * private nullable message.
 */
package app.filters.model

sealed class ParseError {
    object Unterminated : ParseError()

    object Malformed : ParseError()

    object EndOfInput : ParseError()

    object ServerError : ParseError()


    /**
     * Json Failed to Parse
     */
    data class JsonParserException(private val message: String?) : ParseError()
}
