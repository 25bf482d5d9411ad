package com.ralrolix.models

import c.i.b.i_2

/**
 * ActiveCompanyUser is required when parsing; ProfilePicture may be absent or null.
 */
@i_2(generateAdapter = true)
data class UserHistoryResponse(
    val ProfilePicture: String?,
    val ActiveCompanyUser: ActiveCompanyUser
)
