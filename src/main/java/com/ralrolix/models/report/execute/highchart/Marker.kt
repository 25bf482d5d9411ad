package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

/**
 * Marker() supplies the values MarkerJsonAdapter uses for keys missing from input.
 */
@i_2(generateAdapter = true)
data class Marker(
    val enabled: Boolean = false,
    val radius: Int = 0,
    val states: States = States(),
    val symbol: String = ""
)
