package com.ralrolix.models.report.execute.toplist

import c.i.b.i_2

@i_2(generateAdapter = true)
data class Record(
    val Formatted: String? = "",
    val Original: String? = ""
)
