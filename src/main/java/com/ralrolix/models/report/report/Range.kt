/*
 * Holds From and To bounds as nullable strings, both null by default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Range(
    val From: String? = null,
    val To: String? = null,
)
