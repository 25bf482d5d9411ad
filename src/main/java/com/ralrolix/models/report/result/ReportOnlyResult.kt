/*
 * Holds only an optional visualization; an empty JSON object leaves it null.
 */
package com.ralrolix.models.report.result

import com.squareup.moshi.JsonClass

import com.ralrolix.models.report.execute.VisualizationResponse

@JsonClass(generateAdapter = true)
data class ReportOnlyResult(
    val Visualization: VisualizationResponse? = null
)
