/*
 * Pairs one ScheduleRaw with a status code in the shared BaseResponse shape.
 */
package com.ralrolix.models.schedules

import com.ralrolix.odin.models.BaseResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledReportResponse(override val Data: ScheduleRaw, override val StatusCode: Int): BaseResponse<ScheduleRaw>()
