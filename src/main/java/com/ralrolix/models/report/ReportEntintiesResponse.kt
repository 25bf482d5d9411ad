/*
 * Response with a list of ReportEntity values and a status code; as a plain class it compares by
 * reference.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class ReportEntintiesResponse(
    override val Data: List<ReportEntity>,
    override val StatusCode: Int,
) : BaseResponse<List<ReportEntity>>()
