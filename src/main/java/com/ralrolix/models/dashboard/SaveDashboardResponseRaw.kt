package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass
import com.ralrolix.odin.models.BaseResponse

/**
 * Raw API call data for [SaveDashboardResponse]
 *
 * Wraps the model object together with its status code
 */
@JsonClass(generateAdapter = true)
class SaveDashboardResponseRaw(
        override val Data: SaveDashboardResponse,
        override val StatusCode: Int,
) : BaseResponse<SaveDashboardResponse>()
