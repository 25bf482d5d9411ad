package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

/**
 * Data and StatusCode are exposed through the BaseResponse properties.
 */
@JsonClass(generateAdapter = true)
class UserHistoryResponseRaw(
    private val Data: UserHistoryResponse,
    private val StatusCode: Int
) : BaseResponse<UserHistoryResponse>() {
    override val data: UserHistoryResponse
        get() = Data
    override val statusCode: Int
        get() = StatusCode
}
