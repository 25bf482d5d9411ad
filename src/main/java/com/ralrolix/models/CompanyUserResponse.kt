package com.ralrolix.models

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse
import com.ralrolix.odin.models.CompanyUser

/**
 * Same shape as CompaniesForCopyResponse, but Data holds CompanyUser items.
 */
@i_2(generateAdapter = true)
class CompanyUserResponse(
    override val Data: List<CompanyUser>,
    override val StatusCode: Int
) : BaseResponse<List<CompanyUser>>()
