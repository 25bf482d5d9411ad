package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

/**
 * Both fields override the BaseResponse members.
 */
@JsonClass(generateAdapter = true)
class UserConfigResponse constructor(
    override val Data: UserConfigRaw,
    override val StatusCode: Int
) : BaseResponse<UserConfigRaw>() {
}
