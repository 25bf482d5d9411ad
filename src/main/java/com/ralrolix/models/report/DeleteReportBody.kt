/*
 * Request body naming the single report to delete by its ID.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteReportBody(
    val ReportID: String
)
