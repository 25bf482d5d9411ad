package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

/**
 * Both flags default to true, so absent keys leave enabled and followPointer on.
 */
@i_2(generateAdapter = true)
data class Tooltip(
    val enabled: Boolean = true,
    val followPointer: Boolean = true,
    val pointFormat: String = "",
    val style: ColorOnlyStyle = ColorOnlyStyle(),
    val xDateFormat: String = ""
)
