/*
 * Report time window of span, offset and optional start and end dates.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeFrame(
    val TimeSpan: Any = ReportTimeSpan.Today,
    val Offset: Int = 0,
    val StartDate: String? = "",
    val EndDate: String? = ""
)
