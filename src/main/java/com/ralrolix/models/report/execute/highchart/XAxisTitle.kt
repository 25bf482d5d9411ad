package com.ralrolix.models.report.execute.highchart

import c.i.b.i_2

@i_2(generateAdapter = true)
data class XAxisTitle(
    val text: String = ""
)
