/*
 * Wraps a SaveReportResponse as Data together with an integer StatusCode, as BaseResponse
 * declares.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass
import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class SaveReportResponseRaw(
    override val Data: SaveReportResponse,
    override val StatusCode: Int
) : BaseResponse<SaveReportResponse>()
