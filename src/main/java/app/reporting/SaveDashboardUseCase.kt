/*
 * Creates or updates a dashboard and returns the dashboard id from the server's response. Report
 * id strings are wrapped as ReportId in the request body.
 */
package app.reporting

import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.ObjectType
import com.ralrolix.models.dashboard.ReportId
import com.ralrolix.models.dashboard.SaveDashboardBody
import com.ralrolix.models.dashboard.SaveDashboardResponseRaw
import io.reactivex.functions.Function
import io.reactivex.Single

class SaveDashboardUseCase(private val client: ReportingDashboardApi) {

    fun saveDashboard(params: SaveDashboardParams): Single<String> {

        // A null id creates a new dashboard. Otherwise the id goes in both the path and the body.
        // Either way the caller's type is kept.
        val saved = when (val id = params.id) {
            null -> {
                client.saveDashboard(
                    SaveDashboardBody(
                        null,
                        params.title,
                        params.description,
                        params.reports.map { ReportId(it) },
                        params.type
                    )
                )
            }
            else -> {
                client.updateDashboard(
                    id,
                    SaveDashboardBody(
                        id,
                        params.title,
                        params.description,
                        params.reports.map { ReportId(it) },
                        params.type
                    )
                )
            }
        }
        // Both branches emit SaveDashboardResponseRaw, so one mapper serves either. The returned
        // id comes from the response, not from params.id.
        return saved.map(DashboardIdExtractor)
    }

    /**
     * Reads the id from the response's nested Data field.
     */
    private object DashboardIdExtractor : Function<SaveDashboardResponseRaw, String> {
        override fun apply(it: SaveDashboardResponseRaw) = it.Data.DashboardID
    }

}
