/*
 * Pairs a SaveReportResponse payload with an integer status code, filling the two members
 * BaseResponse declares.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class SaveReportResponseRaw(
    override val Data: SaveReportResponse,
    override val StatusCode: Int
) : BaseResponse<SaveReportResponse>(){
}
