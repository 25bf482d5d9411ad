/*
 * Data class read and written by SchedulePostBodyJsonAdapter; every field except Interval has a
 * default, so only Interval must be supplied.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchedulePostBody(
  val EmailMessage: String? = null,
  val Paused: Boolean = false,
  val Interval: IntervalType,
  val Day: Int = 0,
  val Time: Int = 0,
  val ReportingRecipients: List<ReportingRecipient> = listOf(),
  val ReportingScheduleReports: List<ReportingScheduleReport> = listOf(),
)
