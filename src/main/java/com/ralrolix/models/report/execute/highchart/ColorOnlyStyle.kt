/*
 * Model with one color string, read and written by ColorOnlyStyleJsonAdapter.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorOnlyStyle(
    val color: String = ""
)
