/*
 * Wraps a UserHistoryResponse as Data with a numeric StatusCode, filling the two properties
 * BaseResponse declares.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

import com.ralrolix.odin.models.BaseResponse

@JsonClass(generateAdapter = true)
class UserHistoryResponseRaw(
    override val Data: UserHistoryResponse,
    override val StatusCode: Int
) : BaseResponse<UserHistoryResponse>() {
}
