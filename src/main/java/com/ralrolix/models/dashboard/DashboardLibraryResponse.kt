/*
 * Moshi-generated response that fills BaseResponse's Data with a list of DashboardLibraryRaw and
 * its StatusCode; neither field has a default.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
data class DashboardLibraryResponse(
    override val Data: List<DashboardLibraryRaw>,
    override val StatusCode: Int
) : BaseResponse<List<DashboardLibraryRaw>>()
