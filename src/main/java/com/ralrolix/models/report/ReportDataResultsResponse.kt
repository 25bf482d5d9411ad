/*
 * Response that pairs one ReportDataResult with an int status code, as the Data and StatusCode
 * overrides of BaseResponse.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.result.ReportDataResult
import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ReportDataResultsResponse(
    override val Data: ReportDataResult,
    override val StatusCode: Int,
) : BaseResponse<ReportDataResult>()
