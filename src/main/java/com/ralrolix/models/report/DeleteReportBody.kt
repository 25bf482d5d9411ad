package com.ralrolix.models.report

import c.i.b.i_2 as JsonClass

/**
 * ReportID is required, and the adapter rejects both a missing key and a null value.
 */
@JsonClass(generateAdapter = true)
data class DeleteReportBody(
    val ReportID: String
)
