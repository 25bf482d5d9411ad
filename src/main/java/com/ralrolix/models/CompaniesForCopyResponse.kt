package com.ralrolix.models

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse

/**
 * Data and StatusCode override BaseResponse members, and parsing requires both.
 */
@i_2(generateAdapter = true)
class CompaniesForCopyResponse(
    override val Data: List<CompanyItemRaw>,
    override val StatusCode: Int
) : BaseResponse<List<CompanyItemRaw>>()
