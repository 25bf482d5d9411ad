/*
 * Holds a list of ReportRaw entries as Data plus an integer StatusCode, overriding the members
 * BaseResponse declares.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass
import com.ralrolix.models.report.report.ReportRaw
import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ReportsResponse(
    override val Data: List<ReportRaw>,
    override val StatusCode: Int
) : BaseResponse<List<ReportRaw>>()
