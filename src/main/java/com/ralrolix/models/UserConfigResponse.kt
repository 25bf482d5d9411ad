package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

/**
 * Both fields are private, so callers reach them only through the BaseResponse getters overridden
 * below.
 */
@JsonClass(generateAdapter = true)
class UserConfigResponse constructor(
    private val Data: UserConfigRaw,
    private val StatusCode: Int
) : BaseResponse<UserConfigRaw>() {
    override fun getData(): UserConfigRaw {
        return Data
    }

    override fun getStatusCode(): Int {
        return StatusCode
    }
}
