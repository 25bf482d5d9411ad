/*
 * Describes one report placed on a dashboard, with its date-range settings, definition and sort
 * position.
 */
package app.reporting

import com.ralrolix.models.report.report.ReportDefinition

data class MainDashboardReportViewModel(
        val id: String,
        val title: String,
        val customDateRange: Boolean,
        val dateRangeType: String,
        val dateRange: String,
        val reportDefinition:ReportDefinition,
        val sortIndex: Int)
