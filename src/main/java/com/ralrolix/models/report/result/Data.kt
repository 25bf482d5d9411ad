/*
 * Holds a page of rows with a header index and summary rows.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    val Data: List<Row> = listOf(),
    val HeaderIndex: Int = 0,
    val SummaryData: List<SummaryData> = listOf()
)
