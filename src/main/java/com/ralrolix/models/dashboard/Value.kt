/*
 * Pairs a value's original text with its formatted text, and both have defaults.
 */
package com.ralrolix.models.dashboard

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Value(
        val Original: String = "",
        val Formatted: String = "",
)
