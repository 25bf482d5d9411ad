/*
 * Holds a scheduled report's id, title and slim definition, where only Definition has no default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledReportRaw(
    val ReportID: String = "",
    val Title: String = "",
    val Definition: SlimDefinition
)
