package app.reporting

import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.ObjectType
import com.ralrolix.models.dashboard.ReportId
import com.ralrolix.models.dashboard.SaveDashboardBody
import com.ralrolix.models.dashboard.SaveDashboardResponseRaw
import e.a.a0.h_2
import e.a.t

class SaveDashboardUseCase(private val client: ReportingDashboardApi) {

    fun saveDashboard(params: SaveDashboardParams): t<String> {

        // A null id creates a new dashboard, always typed Custom. Otherwise the id goes in both
        // the path and the body, and the caller's type is kept.
        val saved = when (val id = params.id) {
            null -> {
                client.saveDashboard(
                    SaveDashboardBody(
                        null,
                        params.title,
                        params.description,
                        params.reports.map { ReportId(it) },
                        ObjectType.Custom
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
        return saved.w(DashboardIdExtractor)
    }

    /**
     * Reduces either save response to Data.DashboardID.
     */
    private object DashboardIdExtractor : h_2<SaveDashboardResponseRaw, String> {
        override fun e(it: SaveDashboardResponseRaw) = it.Data.DashboardID
    }

}
