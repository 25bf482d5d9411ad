/*
 * Pairs a ChartOption with a Condition, each defaulting to its no-argument instance.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Rule(
    val chartOption: ChartOption = ChartOption(),
    val condition: Condition = Condition()
)
