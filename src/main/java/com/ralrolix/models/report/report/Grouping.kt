/*
 * Holds one report grouping setting with defaults for every property, read and written by Moshi
 * through a generated adapter.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Grouping (
    val Type: ReportGroupingType = ReportGroupingType.Term,
    val Field: String? = "",
    val TimeSpanOption: ReportGroupingDateTimeSpan? = ReportGroupingDateTimeSpan.Month,
    val IncrementOption: String? = null,
    val Ranges: List<Range>? = emptyList(),
)
