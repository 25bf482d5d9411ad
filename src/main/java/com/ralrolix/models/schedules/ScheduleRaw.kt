/*
 * Models one reporting schedule: audit fields, pause flag, interval with day and time, email text,
 * and the linked report and recipient lists.
 */
package com.ralrolix.models.schedules

import com.ralrolix.models.report.report.ScheduledReportRaw
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, and ScheduleRawJsonAdapter keeps that default for any key missing
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ScheduleRaw(
        val ReportingScheduleID: String = "",
        val CompanyID: String? = "",
        val CreatedDate: String? = "",
        val ModifiedDate: String? = "",
        val DeletedDate: String? = "",
        val CreatedBy: String? = "",
        val Paused: Boolean = false,
        val Interval: IntervalType = IntervalType.Daily,
        val Day: Int = 0,
        val Time: Int = 0,
        val EmailMessage: String = "",
        val ReportingScheduleReports: List<ReportingScheduleReport> = emptyList(),
        val ReportingRecipients: List<ReportingRecipient> = emptyList(),
        val Reports: List<ScheduledReportRaw> = emptyList(),
        val IsMine: Boolean = true,
)
