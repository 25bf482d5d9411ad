/*
 * Holds the access and refresh token pair read from a token response; either one may be null when
 * absent.
 */
package com.ralrolix.fenrir.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    @Json(name = "access_token")
    val access_token: String?,
    @Json(name = "refresh_token")
    val refresh_token: String?
)
