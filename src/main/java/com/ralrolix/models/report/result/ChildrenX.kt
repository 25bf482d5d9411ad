/*
 * Pairs a header index with row and summary lists, defaulting to zero and empty.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildrenX(
    val HeaderIndex: Int = 0,
    val Data: List<ChildrenXData> = listOf(),
    val SummaryData: List<SummaryData> = listOf()
)
