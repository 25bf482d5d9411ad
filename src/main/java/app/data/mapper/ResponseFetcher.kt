/*
 * Base for the response parsers. Subclasses call fetchResponse with their envelope class and then
 * map the Data payload. Moshi reads the body into the In envelope, and the outcome becomes either
 * a ParseError or the Raw data.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.Result as Try
import app.functional.left
import app.functional.right
import com.nytimes.android.external.store3.base.Parser
import com.ralrolix.odin.models.BaseResponse
import com.squareup.moshi.Moshi
import okio.BufferedSource

abstract class ResponseFetcher<In : BaseResponse<Raw>, Raw, Result>(private val moshi: Moshi) :
    Parser<BufferedSource, Either<ParseError, Result>> {

    // Status codes 401 and 500 in the response body are reported as errors instead of data.
    fun fetchResponse(type: Class<In>, raw: BufferedSource): Either<ParseError, Raw> =
        when (val parsed = Try.catching { moshi.adapter(type).fromJson(raw) }) {
            is Try.Failure -> ParseError.JsonParserException(parsed.exception.message).left()
            is Try.Success -> {
                val response = parsed.value
                // Moshi returns null when the body is the JSON literal null, and that case is
                // reported as Malformed.
                if (response == null) {
                    ParseError.Malformed.left()
                } else {
                    // StatusCode 401 gives EndOfInput and 500 gives Unterminated. Any other code,
                    // 200 for example, returns Data.
                    if (response.StatusCode == 401) ParseError.EndOfInput.left() else {
                        if (response.StatusCode == 500) ParseError.Unterminated.left() else response.Data.right()
                    }
                }
            }
        }
}
