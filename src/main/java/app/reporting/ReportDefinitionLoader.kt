/*
 * Runs a report definition through ReportApi.execute and maps each raw response with a new
 * ReportDataFetcher built from the shared Moshi, giving either a ParseError or a ReportDataMapper.
 */
package app.reporting

import app.dashboard.model.ReportDataMapper
import app.data.mapper.ReportDataFetcher
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import com.ralrolix.models.report.report.ReportDefinition
import com.squareup.moshi.Moshi
import io.reactivex.Single

class ReportDefinitionLoader(private val moshi: Moshi, private val client: ReportApi) {
    fun load(params: ReportDefinition): Single<Either<ParseError, ReportDataMapper>> {
        return client.execute(params).map { raw -> ReportDataFetcher(moshi).apply(raw) }
    }
}
