/*
 * Parses a report-data response body and, when parsing succeeds, turns the payload into a
 * ReportDataMapper with ReportDataMapper.fromResult; any ParseError passes through unchanged.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.dashboard.model.ReportDataMapper
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.report.ReportDataResultsResponse
import com.ralrolix.models.report.result.ReportDataResult
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportDataFetcher(moshi: Moshi) :
    ResponseFetcher<ReportDataResultsResponse, ReportDataResult, ReportDataMapper>(moshi) {

    /**
     * Only the Right branch builds a mapper, so fromResult never sees a response that failed to
     * parse or carried an error status.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, ReportDataMapper> = when (
        val response = fetchResponse(ReportDataResultsResponse::class.java, raw)
    ) {
        is Either.Right -> ReportDataMapper.fromResult(response.b).right()
        is Either.Left -> response.a.left()
    }
}
