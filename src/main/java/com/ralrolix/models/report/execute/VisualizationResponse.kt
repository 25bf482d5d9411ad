/*
 * Carries three optional visualization payloads, each defaulting to null, so any subset may be
 * present after parsing.
 */
package com.ralrolix.models.report.execute

import com.ralrolix.models.report.execute.highchart.Highchart
import com.ralrolix.models.report.execute.toplist.TopList
import com.ralrolix.models.report.report.MetricVisualization
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VisualizationResponse(
    val Metric: MetricVisualization? = null,
    val Highchart: Highchart? = null,
    val TopList: TopList? = null
)
