/*
 * Tooltip settings: two flags that default to true, two empty format strings and a nested style.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tooltip(
    val enabled: Boolean = true,
    val followPointer: Boolean = true,
    val pointFormat: String = "",
    val style: ColorOnlyStyle = ColorOnlyStyle(),
    val xDateFormat: String = ""
)
