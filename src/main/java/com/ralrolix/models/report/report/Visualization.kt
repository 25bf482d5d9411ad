/*
 * Data model for a report visualization. Every property except Metric has a default, which
 * VisualizationJsonAdapter falls back to when a key is absent.
 */
package com.ralrolix.models.report.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Visualization(
  val Metric: Metric?,
  val Theme: ReportVisualizationTheme = ReportVisualizationTheme.Default,
  val Type: ReportVisualizationType = ReportVisualizationType.None,
  val XAxis: Column? = null,
  val YAxis: Column? = null
)
