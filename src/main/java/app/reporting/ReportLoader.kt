/*
 * Loads one dashboard report's results by executing its definition with the report period included
 * and parsing the raw response with ReportResultMapper. A successful result then gets the
 * dashboard entry's own identity, date-range settings and sort order. Each load builds its own
 * Mapper holding that entry's MainDashboardReportViewModel.
 */
package app.reporting

import app.dashboard.model.DashboardVisualizationViewModel
import app.data.mapper.ReportResultMapper
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.functions.Function

class ReportLoader(
        private val moshi: Moshi,
        private val client: ReportApi) {

    fun load(params: MainDashboardReportViewModel): Single<Either<ParseError, DashboardVisualizationViewModel>> {
        return client
                .execute(params.reportDefinition, includeReportPeriod = true)
                .map { raw -> ReportResultMapper(moshi).apply(raw) }
                .map(Mapper(params))
    }

    private class Mapper(private val params: MainDashboardReportViewModel) :
            Function<Either<ParseError, DashboardVisualizationViewModel>, Either<ParseError, DashboardVisualizationViewModel>> {
        override fun apply(either: Either<ParseError, DashboardVisualizationViewModel>): Either<ParseError, DashboardVisualizationViewModel> {

            // Only a Right value is rewritten; a Left ParseError passes through untouched, so the
            // caller still sees the parse failure.
            return when(either) {
                is Either.Right -> {
                    // copy keeps every other parsed field, while id, title, the three date-range
                    // fields and sortIndex come from params and replace whatever the parser set
                    // for them.
                    Either.Right(either.r.copy(
                            id = params.id,
                            title = params.title,
                            customDateRange =  params.customDateRange,
                            dateRangeType =  params.dateRangeType,
                            dateRange = params.dateRange,
                            sortIndex = params.sortIndex))
                }
                else-> either
            }
        }
    }
}
