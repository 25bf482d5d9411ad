package com.ralrolix.models.companies

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

/**
 * Data is required; only a null or absent list fails, since no size check is made.
 */
@JsonClass(generateAdapter = true)
class CompaniesResponse(
    private val Data: List<CompaniesRaw>,
    private val StatusCode: Int
) : BaseResponse<List<CompaniesRaw>>() {
    override val statusCode: Int
        get() = StatusCode

    override val data: List<CompaniesRaw>
        get() = Data

}
