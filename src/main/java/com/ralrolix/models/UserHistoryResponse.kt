/*
 * Pairs an optional profile picture string with a required active company user.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserHistoryResponse(
    val ProfilePicture: String?,
    val ActiveCompanyUser: ActiveCompanyUser
)
