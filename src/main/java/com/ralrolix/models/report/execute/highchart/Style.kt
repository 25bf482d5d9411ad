/*
 * Carries one font family string, which JSON may leave out.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Style(
    val fontFamily: String = ""
)
