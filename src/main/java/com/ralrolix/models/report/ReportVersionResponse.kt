/*
 * Wraps a list of ReportVersionRaw records with a status code, filling the Data and StatusCode
 * properties that BaseResponse declares.
 */
package com.ralrolix.models.report

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class ReportVersionResponse(
    override val Data: List<ReportVersionRaw>,
    override val StatusCode: Int,
) : BaseResponse<List<ReportVersionRaw>>()
