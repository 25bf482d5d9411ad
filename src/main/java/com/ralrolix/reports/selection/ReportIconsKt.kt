package com.ralrolix.reports.selection

import androidx.annotation.DrawableRes
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.reports.R

/**
 * The when lists every ReportVisualizationType with no else branch, so a new enum value will not
 * compile until it is given a color icon here.
 */
@DrawableRes
fun ReportVisualizationType.colorIconFor() = when (this) {
    ReportVisualizationType.LIST -> R.drawable.ic_list_color
    ReportVisualizationType.PIE_CHART -> R.drawable.ic_piechart_color
    ReportVisualizationType.DONUT_CHART -> R.drawable.ic_donut_chart_color
    ReportVisualizationType.BAR_CHART -> R.drawable.ic_bar_chart_color
    ReportVisualizationType.COLUMN_CHART -> R.drawable.ic_column_chart_color
    ReportVisualizationType.LINE_CHART -> R.drawable.ic_linechart_color
    ReportVisualizationType.TOP_5_HORIZONTAL_CHART -> R.drawable.ic_list_top_5_color
    ReportVisualizationType.TOP_10_HORIZONTAL_CHART -> R.drawable.ic_list_top_10_color
    ReportVisualizationType.METRIC -> R.drawable.ic_metrics_color
}

/**
 * Must cover the same types as colorIconFor. LIST, TOP_5 and TOP_10 use drawables without the _bw
 * suffix.
 */
@DrawableRes
fun ReportVisualizationType.monochromeIconFor() = when (this) {
    ReportVisualizationType.LIST -> R.drawable.ic_list
    ReportVisualizationType.PIE_CHART -> R.drawable.ic_piechart_bw
    ReportVisualizationType.DONUT_CHART -> R.drawable.ic_donut_chart_bw
    ReportVisualizationType.BAR_CHART -> R.drawable.ic_bar_chart_bw
    ReportVisualizationType.COLUMN_CHART -> R.drawable.ic_column_chart_bw
    ReportVisualizationType.LINE_CHART -> R.drawable.ic_linechart_bw
    ReportVisualizationType.TOP_5_HORIZONTAL_CHART -> R.drawable.ic_list_top_5
    ReportVisualizationType.TOP_10_HORIZONTAL_CHART -> R.drawable.ic_list_top_10
    ReportVisualizationType.METRIC -> R.drawable.ic_metrics
}
