/*
 * Pairs a nullable description with a nullable display-ready value; neither has a default.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MetricVisualization(
    val Description: String?,
    val PrettyValue: String?,
)
