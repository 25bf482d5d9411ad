package app.reporting

import app.dashboard.model.Report
import app.filters.model.ParseError
import app.functional.Either
import app.network.reporting.ReportApi
import c.h.a.a.c.a.i.n
import c.h.a.a.c.a.i.v
import com.ralrolix.models.report.DeleteReportBody
import e.a.t

class DeleteReportUseCase(
    private val client: ReportApi,
    private val store: v<Either<ParseError, Report>, n>) {

    /**
     * The request body carries only versionId. reportId is used just to build the store key.
     */
    fun deleteReport(params : DeleteReportParams): t<Either<ParseError, Report>> {

        val key = n("report",params.reportId)

        store.a(key)

        return client
            .delete(
                DeleteReportBody(
                    params.versionId
                )
            ).b(store.b(key))


    }
}
