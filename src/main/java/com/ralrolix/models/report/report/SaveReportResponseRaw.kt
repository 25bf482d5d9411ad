package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class SaveReportResponseRaw(
    private val Data: SaveReportResponse,
    private val StatusCode: Int
) : BaseResponse<SaveReportResponse>(){
    /**
     * Maps the capitalised constructor fields onto the overrides that BaseResponse declares.
     */
    override val statusCode: Int
        get() { return StatusCode }
    override val data: SaveReportResponse
        get() { return Data }
}
