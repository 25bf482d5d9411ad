/*
 * Data class for a series of SeriesData points; it has no defaults, so every field must be given.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesY(
    val data: List<SeriesData>,
    val innerSize: String,
    val name: String,
    val size: String,
    val turboThreshold: Int
)
