/*
 * Parses a report results response body and builds a dashboard visualization view model from its
 * single ReportOnlyResult with DashboardVisualizationViewModel.fromResult.
 */
package app.data.mapper

import app.dashboard.model.DashboardVisualizationViewModel
import app.filters.model.ParseError
import app.functional.Either
import app.functional.left
import app.functional.right
import com.ralrolix.models.report.ReportsResultsResponse
import com.ralrolix.models.report.result.ReportOnlyResult
import com.squareup.moshi.Moshi
import okio.BufferedSource

class ReportResultMapper(moshi: Moshi) :
    ResponseFetcher<ReportsResultsResponse, ReportOnlyResult, DashboardVisualizationViewModel>(moshi) {

    override fun apply(raw: BufferedSource): Either<ParseError, DashboardVisualizationViewModel> {
        // Only a successful parse reaches fromResult; a ParseError is returned as Left, so the
        // view model is never built from a failed response.
        return when (val r = fetchResponse(ReportsResultsResponse::class.java, raw)) {
            is Either.Right -> right(DashboardVisualizationViewModel.fromResult(r.value))
            is Either.Left -> left(r.value)
        }
    }
}
