/*
 * Request body with an email and a location id, plus system fields that default to fixed strings.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserHistoryPostBody constructor(
        val email: String,
        val locationId: String,
        val systemType: String = "Android",
        val systemVersion: String = "1.1.2"
)
