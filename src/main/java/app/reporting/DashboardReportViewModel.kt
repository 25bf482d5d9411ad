/*
 * Holds the id and title of one report listed under a dashboard.
 */
package app.reporting

data class DashboardReportViewModel(val id: String, val title: String)
