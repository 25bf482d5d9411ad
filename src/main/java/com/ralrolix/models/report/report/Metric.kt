/*
 * Holds one report metric: its expression or field, display format, label, grouping, sort and
 * summary calculation, with empty or neutral defaults.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metric(
    val Expression: String? = "",
    val Field: String? = "",
    val Format: DisplayFormat? = DisplayFormat.String,
    val FriendlyName: String? = "",
    val Grouping: Grouping? = null,
    val Sort: Sort? = null,
    val Summary: ReportSummaryCalculationType? = ReportSummaryCalculationType.None
)
