/*
 * Table of header names and rows of Record cells; both lists nullable.
 */
package com.ralrolix.models.report.execute.toplist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopList(
    val Headers: List<String>? = listOf(),
    val Records: List<List<Record>>? = listOf()
)
