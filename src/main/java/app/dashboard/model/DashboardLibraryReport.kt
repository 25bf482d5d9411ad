/*
 * Wraps a raw library report as a model that carries its ReportID and keeps the raw Definition
 * object unchanged.
 */
package app.dashboard.model

import com.ralrolix.models.dashboard.DashboardLibraryReportDefinitionRaw
import com.ralrolix.models.dashboard.DashboardLibraryReportRaw

data class DashboardLibraryReport(
    val id: String,
    val definition: DashboardLibraryReportDefinitionRaw
) {
    companion object DashboardLibraryReportFactory {

        /**
         * Called once per report while a DashboardLibrary is built.
         */
        fun fromRaw(raw: DashboardLibraryReportRaw): DashboardLibraryReport {
            return DashboardLibraryReport(
                id = raw.ReportID,
                definition = raw.Definition
            )
        }
    }
}
