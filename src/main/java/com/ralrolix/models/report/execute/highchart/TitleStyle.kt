/*
 * Color, font and font weight strings for a title, empty by default.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleStyle(
    val color: String = "",
    val font: String = "",
    val fontWeight: String = ""
)
