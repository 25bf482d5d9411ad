/*
 * Parses a single-report response and builds a Report from the raw payload through Report.fromRaw;
 * failures from fetchResponse return as Left.
 */
package app.data.mapper

import app.filters.model.ParseError
import app.dashboard.model.Report
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.report.ReportResponse
import com.ralrolix.models.report.report.ReportRaw
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportFetcher(moshi: Moshi) :
    ResponseFetcher<ReportResponse, ReportRaw, Report>(moshi) {

    /**
     * fromRaw runs only on the Right branch, so it never receives a failed response.
     */
    override fun apply(raw: BufferedSource): Either<ParseError, Report> = when (
        val response = fetchResponse(ReportResponse::class.java, raw)
    ) {
        is Either.Right -> Report.fromRaw(response.b).right()
        is Either.Left -> response.a.left()
    }
}
