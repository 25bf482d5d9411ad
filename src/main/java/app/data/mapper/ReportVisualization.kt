/*
 * Groups a high-chart, a top-list and a metric view model into one value.
 */
package app.data.mapper

import app.dashboard.model.HighChartViewModel
import app.dashboard.model.MetricViewModel
import app.dashboard.model.TopListViewModel

data class ReportVisualization(
    val highChart: HighChartViewModel,
    val topList: TopListViewModel,
    val metric: MetricViewModel
)
