package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

/**
 * Defaults "" and 0 are what NavigationJsonAdapter fills in for absent keys.
 */
@i_2(generateAdapter = true)
data class Navigation(
    val activeColor: String = "",
    val arrowSize: Int = 0
)
