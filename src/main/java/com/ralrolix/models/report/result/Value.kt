/*
 * Pairs a raw value of any type with an optional formatted string.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
    val Original: Any?,
    val Formatted: String? = ""
)
