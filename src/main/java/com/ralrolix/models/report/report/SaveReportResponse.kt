/*
 * Holds the ID returned after saving a report; with no default, decoding requires ReportID.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveReportResponse(
    val ReportID: String
)
