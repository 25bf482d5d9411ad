/*
 * Pairs one ReportRaw with a status code as the concrete BaseResponse for a single report.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ReportResponse(
    override val Data: ReportRaw,
    override val StatusCode: Int
) : BaseResponse<ReportRaw>()
