/*
 * Deletes a report version, then fetches that report again under the same key. The cache entry is
 * cleared before the request. The fetch is subscribed only after the delete completes, so a failed
 * delete skips it.
 */
package app.reporting

import app.dashboard.model.Report
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.Store
import com.ralrolix.models.report.DeleteReportBody
import io.reactivex.Single

class DeleteReportUseCase(
    private val client: ReportApi,
    private val store: Store<Either<ParseError, Report>, BarCode>) {

    fun deleteReport(params : DeleteReportParams): Single<Either<ParseError, Report>> {

        val key = BarCode("report",params.reportId)

        store.clear(key)

        return client
            .deleteReport(
                DeleteReportBody(
                    params.versionId
                )
            ).andThen(store.fetch(key))


    }
}
