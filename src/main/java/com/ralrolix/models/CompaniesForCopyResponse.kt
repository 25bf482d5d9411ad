/*
 * Response wrapper that fills BaseResponse's Data and StatusCode with a list of CompanyItemRaw
 * entries.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class CompaniesForCopyResponse(
    override val Data: List<CompanyItemRaw>,
    override val StatusCode: Int
) : BaseResponse<List<CompanyItemRaw>>()
