package com.ralrolix.models.report

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse

/**
 * A plain class, not data, so no copy or component functions are generated.
 */
@i_2(generateAdapter = true)
class ReportEntintiesResponse(
    override val Data: List<ReportEntity>,
    override val StatusCode: Int,
) : BaseResponse<List<ReportEntity>>()
