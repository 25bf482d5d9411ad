/*
 * Maps each ReportVisualizationType to a drawable resource in two styles, one colored and one
 * monochrome. Both functions are `when` expressions that return a value, so the compiler requires
 * a branch for every case of the type. A new case therefore needs an entry in each function.
 */
package com.ralrolix.reports.selection

import androidx.annotation.DrawableRes
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.reports.R

@DrawableRes
fun ReportVisualizationType.colorIconFor() = when (this) {
    ReportVisualizationType.None -> R.drawable.ic_list_color
    ReportVisualizationType.Pie -> R.drawable.ic_piechart_color
    ReportVisualizationType.Donut -> R.drawable.ic_donut_chart_color
    ReportVisualizationType.Bar -> R.drawable.ic_bar_chart_color
    ReportVisualizationType.Column -> R.drawable.ic_column_chart_color
    ReportVisualizationType.Area -> R.drawable.ic_linechart_color
    ReportVisualizationType.Top5 -> R.drawable.ic_list_top_5_color
    ReportVisualizationType.Top10 -> R.drawable.ic_list_top_10_color
    ReportVisualizationType.Metric -> R.drawable.ic_metrics_color
}

@DrawableRes
fun ReportVisualizationType.monochromeIconFor() = when (this) {
    // None, Top5, Top10 and Metric use resources without the _bw suffix that the chart types use.
    ReportVisualizationType.None -> R.drawable.ic_list
    ReportVisualizationType.Pie -> R.drawable.ic_piechart_bw
    ReportVisualizationType.Donut -> R.drawable.ic_donut_chart_bw
    ReportVisualizationType.Bar -> R.drawable.ic_bar_chart_bw
    ReportVisualizationType.Column -> R.drawable.ic_column_chart_bw
    ReportVisualizationType.Area -> R.drawable.ic_linechart_bw
    ReportVisualizationType.Top5 -> R.drawable.ic_list_top_5
    ReportVisualizationType.Top10 -> R.drawable.ic_list_top_10
    ReportVisualizationType.Metric -> R.drawable.ic_metrics
}
