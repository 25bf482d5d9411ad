package com.ralrolix.models.dashboard

import com.ralrolix.odin.models.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * Data and StatusCode are private, so callers read them through the BaseResponse overrides below.
 */
@JsonClass(generateAdapter = true)
data class DashboardResponse(
    private val Data: DashboardRaw,
    private val StatusCode: Int
): BaseResponse<DashboardRaw>() {
    override fun getData(): DashboardRaw {
        return Data
    }

    override fun getStatusCode(): Int {
        return StatusCode
    }
}
