/*
 * Response wrapper that fills BaseResponse's Data and StatusCode with a list of CompanyUser
 * records.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse
import com.ralrolix.odin.models.CompanyUser

@JsonClass(generateAdapter = true)
class CompanyUserResponse(
    override val Data: List<CompanyUser>,
    override val StatusCode: Int
) : BaseResponse<List<CompanyUser>>()
