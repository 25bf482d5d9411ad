package com.ralrolix.models.report

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse

/**
 * Single-entity counterpart of ReportEntintiesResponse; both fields are required when read.
 */
@i_2(generateAdapter = true)
class ReportEntintyResponse(
    override val Data: ReportEntity,
    override val StatusCode: Int,
) : BaseResponse<ReportEntity>()
