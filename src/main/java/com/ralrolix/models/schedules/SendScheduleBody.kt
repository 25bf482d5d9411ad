/*
 * Request body carrying a single reporting schedule identifier, with a generated Moshi adapter.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendScheduleBody(
    val ReportingScheduleID: String
)
