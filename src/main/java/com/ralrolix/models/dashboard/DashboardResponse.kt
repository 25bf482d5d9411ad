package com.ralrolix.models.dashboard

import com.ralrolix.odin.models.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Data and StatusCode override the BaseResponse members.
 */
@JsonClass(generateAdapter = true)
data class DashboardResponse(
    override val Data: DashboardRaw,
    override val StatusCode: Int
): BaseResponse<DashboardRaw>() {
}
