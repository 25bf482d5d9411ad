package com.ralrolix.models.report.report

import c.i.b.i_2

/**
 * ReportID is non-null with no default, so it is required when read.
 */
@i_2(generateAdapter = true)
data class SaveReportResponse(
    val ReportID: String
)
