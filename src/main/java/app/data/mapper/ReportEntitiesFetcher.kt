/*
 * Parses a response that carries a list of report entities and returns that list as it is, with no
 * mapping step; any ParseError from fetchResponse comes back in Left unchanged.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.report.ReportEntintiesResponse
import com.ralrolix.models.report.ReportEntity
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportEntitiesFetcher(moshi: Moshi) :
    ResponseFetcher<ReportEntintiesResponse, List<ReportEntity>, List<ReportEntity>>(moshi) {

    /**
     * The raw and result types are the same list, so the Right payload is simply rewrapped.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, List<ReportEntity>> = when (
        val response = fetchResponse(ReportEntintiesResponse::class.java, raw)
    ) {
        is Either.Right -> response.b.right()
        is Either.Left -> response.a.left()
    }
}
