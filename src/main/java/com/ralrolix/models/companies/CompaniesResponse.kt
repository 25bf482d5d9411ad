/*
 * Envelope holding a list of CompaniesRaw entries as Data plus a StatusCode, typed for
 * BaseResponse.
 */
package com.ralrolix.models.companies

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class CompaniesResponse(
    override val Data: List<CompaniesRaw>,
    override val StatusCode: Int
) : BaseResponse<List<CompaniesRaw>>() {
}
