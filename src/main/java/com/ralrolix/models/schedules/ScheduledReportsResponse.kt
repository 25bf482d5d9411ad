/*
 * Response wrapper whose Data is a list of ScheduleRaw, with a generated Moshi adapter.
 */
package com.ralrolix.models.schedules

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ScheduledReportsResponse(
    override val Data: List<ScheduleRaw>,
    override val StatusCode: Int
) : BaseResponse<List<ScheduleRaw>>()
