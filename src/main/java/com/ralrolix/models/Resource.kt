/*
 * Holds a resource ID and a boolean value, both defaulted.
 */
package com.ralrolix.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Resource(
    val ID: String = "",
    val Value: Boolean = false
)
