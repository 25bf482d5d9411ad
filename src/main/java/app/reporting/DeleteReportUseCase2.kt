/*
 * Forwards a report deletion body to the report API, returning its Completable as is, with no
 * mapping.
 */
package app.reporting

import app.network.reporting.ReportApi
import com.ralrolix.models.report.DeleteReportBody
import io.reactivex.Completable
import javax.inject.Inject

class DeleteReportUseCase2 @Inject constructor (
        private val client: ReportApi
) {

    fun deleteReport(params: DeleteReportBody): Completable = client.deleteReport(deleteReportBody = params)

}
