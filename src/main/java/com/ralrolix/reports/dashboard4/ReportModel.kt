/*
 * Sealed set of report kinds, each wrapping the same visualization view model; the variant decides
 * which item class (chart, list, metric or no-data) can display it.
 */
package com.ralrolix.reports.dashboard4

import app.dashboard.model.DashboardVisualizationViewModel

sealed class ReportModel {

    data class ChartDataModel(
        val model: DashboardVisualizationViewModel
    ) : ReportModel()

    data class ListDataModel(
        val model: DashboardVisualizationViewModel
    ) : ReportModel()

    data class MetricDataModel(
        val model: DashboardVisualizationViewModel
    ) : ReportModel()

    data class NoDataModel(
        val model: DashboardVisualizationViewModel
    ) : ReportModel()

}
