/*
 * Holds a color and font string, each defaulting to empty.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemStyle(
    val color: String = "",
    val font: String = ""
)
