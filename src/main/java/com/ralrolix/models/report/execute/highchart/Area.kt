/*
 * Styling values for an area series; every field has a default, so any key may be omitted.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Area(
    val color: String = "",
    val dataLabels: AreaDataLabels = AreaDataLabels(),
    val fillColor: String = "",
    val fillOpacity: Double = 0.0,
    val marker: Marker = Marker()
)
