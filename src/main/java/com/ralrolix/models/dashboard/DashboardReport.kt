/*
 * Data class with three String fields and an Int, each with a default so JSON can omit it.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardReport(
    val ReportingDashboardReportID: String = "",
    val DashboardID: String = "",
    val ReportID: String = "",
    val ReportDashboardPosition: Int = 0
)
