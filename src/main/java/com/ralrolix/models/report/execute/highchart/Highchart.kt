/*
 * Top-level chart configuration whose twelve properties are all non-null without defaults, so the
 * adapter treats each as required.
 */
package com.ralrolix.models.report.execute.highchart

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Highchart(
  val chart: Chart,
  val credits: Credits,
  val lang: Lang,
  val legend: Legend,
  val noData: NoData,
  val plotOptions: PlotOptions,
  val responsive: Responsive,
  val seriesList: SeriesList,
  val title: Title,
  val tooltip: Tooltip,
  val xAxis: List<XAxis>,
  val yAxis: List<YAxis>
)
