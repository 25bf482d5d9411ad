/*
 * Passes ReportActions to the dashboard API's setFavorite call and returns that Completable
 * unchanged.
 */
package app.reporting

import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.report.ReportActions
import io.reactivex.Completable

class ReportActionsExecutor(
        private val client: ReportingDashboardApi) {

    fun execute(params: ReportActions): Completable {
        return client.setFavorite(params)
    }
}
