/*
 * Request body carrying only the ReportingScheduleID, read and written by
 * DeleteScheduleBodyJsonAdapter.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteScheduleBody(
    val ReportingScheduleID: String
)
