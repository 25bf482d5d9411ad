/*
 * Parses a response that carries one report entity and returns it unchanged; a ParseError from
 * fetchResponse is passed back in Left.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.report.ReportEntintyResponse
import com.ralrolix.models.report.ReportEntity
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportEntityFetcher(moshi: Moshi) :
    ResponseFetcher<ReportEntintyResponse, ReportEntity, ReportEntity>(moshi) {

    /**
     * The raw and result types are both ReportEntity, so success just rewraps the payload.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, ReportEntity> = when (
        val response = fetchResponse(ReportEntintyResponse::class.java, raw)
    ) {
        is Either.Right -> response.b.right()
        is Either.Left -> response.a.left()
    }
}
