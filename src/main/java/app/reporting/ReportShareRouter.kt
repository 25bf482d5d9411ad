package app.reporting

import app.network.reporting.ReportApi
import app.network.reporting.ReportingDashboardApi
import com.ralrolix.models.SharePostBody
import io.reactivex.Completable

class ReportShareRouter(
        private val dashboardClient: ReportingDashboardApi,
        private val reportsClient: ReportApi
) {
    fun share(params: Sharable): Completable {
        val payload = SharePostBody(params.id, params.companyUserIds, params.roles)
        // Both APIs get the same payload. This when is an expression, so every ReportKind must be
        // routed here for the code to compile.
        return when (params.type) {
            ReportKind.Report -> reportsClient.shareReport(payload)
            ReportKind.Dashboard -> dashboardClient.share(payload)
        }
    }
}
