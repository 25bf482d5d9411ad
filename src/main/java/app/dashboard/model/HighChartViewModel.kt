/*
 * Holds the Highchart configuration as one immutable bundle, one field per section of the chart
 * options plus the axis lists. DashboardVisualizationViewModel.fromResult fills every field, using
 * default objects or empty lists where the report lacks a section, so no field is nullable.
 */
package app.dashboard.model

import com.ralrolix.models.report.execute.highchart.Chart
import com.ralrolix.models.report.execute.highchart.Credits
import com.ralrolix.models.report.execute.highchart.Lang
import com.ralrolix.models.report.execute.highchart.Legend
import com.ralrolix.models.report.execute.highchart.NoData
import com.ralrolix.models.report.execute.highchart.PlotOptions
import com.ralrolix.models.report.execute.highchart.Responsive
import com.ralrolix.models.report.execute.highchart.SeriesList
import com.ralrolix.models.report.execute.highchart.Title
import com.ralrolix.models.report.execute.highchart.Tooltip
import com.ralrolix.models.report.execute.highchart.XAxis
import com.ralrolix.models.report.execute.highchart.YAxis

/**
 * The series field receives the source's seriesList value.
 */
data class HighChartViewModel(
    val chart: Chart,
    val credits: Credits,
    val lang: Lang,
    val legend: Legend,
    val noData: NoData,
    val plotOptions: PlotOptions,
    val responsive: Responsive,
    val series: SeriesList,
    val title: Title,
    val tooltip: Tooltip,
    val xAxis: List<XAxis>,
    val yAxis: List<YAxis>)
