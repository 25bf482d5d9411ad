package com.ralrolix.models

import c.i.b.i_2

import com.ralrolix.odin.models.BaseResponse

/**
 * Both fields are private, so callers reach them only through the BaseResponse getters overridden
 * below.
 */
@i_2(generateAdapter = true)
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
