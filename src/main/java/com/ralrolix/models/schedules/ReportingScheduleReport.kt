/*
 * One report within a schedule; only ReportID is required, and the file type and content default
 * to Excel and Summary.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class ReportingScheduleReport(
    val ReportingScheduleReportID: String? = null,
    val ReportingScheduleID: String? = null,
    val ReportID: String,
    val FileType : ReportingFileType? = ReportingFileType.Excel,
    val FileContentType : FileContentType? = com.ralrolix.models.schedules.FileContentType.Summary,
    val PaperSize : String? = null
)
