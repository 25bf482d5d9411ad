package com.ralrolix.models.dashboard

import c.i.b.i_2
import com.ralrolix.odin.models.BaseResponse

/**
 * Raw API call data for [SaveDashboardResponse]
 *
 * Wraps the model object together with its status code
 */
@i_2(generateAdapter = true)
class SaveDashboardResponseRaw(
        override val Data: SaveDashboardResponse,
        override val StatusCode: Int,
) : BaseResponse<SaveDashboardResponse>()
