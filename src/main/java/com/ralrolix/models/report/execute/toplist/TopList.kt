package com.ralrolix.models.report.execute.toplist

import c.i.b.i_2

@i_2(generateAdapter = true)
data class TopList(
    val Headers: List<String>? = listOf(),
    val Records: List<List<Record>>? = listOf()
)
