/*
 * Data class for one area-chart series; every field has an empty or zero default, so any subset
 * can be supplied.
 */
package com.ralrolix.models.report.execute

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeriesArea(
    val color: String = "",
    val data: List<List<Double>> = emptyList(),
    val fillColor: String = "",
    val fillOpacity: Double = 0.0,
    val name: String = "",
    val turboThreshold: Int = 0,
    val type: String = ""
)
