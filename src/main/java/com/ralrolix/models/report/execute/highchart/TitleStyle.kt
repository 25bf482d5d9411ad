package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

/**
 * Every field defaults to an empty string, so TitleStyle() needs no arguments.
 */
@i_2(generateAdapter = true)
data class TitleStyle(
    val color: String = "",
    val font: String = "",
    val fontWeight: String = ""
)
