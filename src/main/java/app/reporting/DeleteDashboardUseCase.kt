/*
 * Injectable wrapper that sends a dashboard deletion body through the reporting dashboard API and
 * returns its Completable unchanged.
 */
package app.reporting

import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.dashboard.DeleteDashboardBody
import io.reactivex.Completable
import javax.inject.Inject

class DeleteDashboardUseCase @Inject constructor (
        private val client: ReportingDashboardApi
) {

    fun deleteDashboard(params: DeleteDashboardBody): Completable = client.deleteDashboard(body = params)

}
