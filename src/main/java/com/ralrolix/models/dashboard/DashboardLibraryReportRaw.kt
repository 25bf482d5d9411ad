/*
 * Moshi-generated report pairing an ID, which defaults to empty when absent, with a definition
 * that must be present.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DashboardLibraryReportRaw(
    val ReportID: String = "",
    val Definition: DashboardLibraryReportDefinitionRaw
)
