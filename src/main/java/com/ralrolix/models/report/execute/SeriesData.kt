/*
 * Data class for one named, coloured point with a y value; all fields have defaults.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesData(
    val color: String = "",
    val name: String = "",
    val y: Double = 0.0
)
