/*
 * Response with a single ReportEntity and a status code; as a plain class it compares by
 * reference.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class ReportEntintyResponse(
    override val Data: ReportEntity,
    override val StatusCode: Int,
) : BaseResponse<ReportEntity>()
