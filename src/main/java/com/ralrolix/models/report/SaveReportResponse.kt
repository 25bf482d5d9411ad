/*
 * Carries the ReportID string, which is read from the ReportID key of a JSON object.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveReportResponse(
    val ReportID: String
)
