/*
 * Pairs a favorite report id with its report actions.
 */
package app.reporting

import com.ralrolix.models.report.ReportActions

data class FavoriteReportParams(val id: String, val actions: ReportActions)
