/*
 * Marker settings with a default for each property, so Marker() takes no arguments.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Marker(
    val enabled: Boolean = false,
    val radius: Int = 0,
    val states: States = States(),
    val symbol: String = ""
)
