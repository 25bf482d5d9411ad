package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

/**
 * All fields have defaults, so XAxis() gives no categories and an empty type.
 */
@i_2(generateAdapter = true)
data class XAxis(
    val categories: List<String> = emptyList(),
    val labels: AreaLabels = AreaLabels(),
    val title: XAxisTitle = XAxisTitle(),
    val type: String = ""
)
