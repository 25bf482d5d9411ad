/*
 * Pairs a single ReportOnlyResult as Data with an integer StatusCode, filling the two members
 * BaseResponse declares.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass
import com.ralrolix.models.report.result.ReportOnlyResult
import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ReportsResultsResponse(
    override val Data: ReportOnlyResult,
    override val StatusCode: Int
) : BaseResponse<ReportOnlyResult>()
