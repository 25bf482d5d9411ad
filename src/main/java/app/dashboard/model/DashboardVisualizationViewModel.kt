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
import com.ralrolix.models.report.result.ReportOnlyResult

/**
 * Only id-free defaults are filled by fromResult; hasChartData separates a real chart from the
 * placeholder sections built there.
 */
data class DashboardVisualizationViewModel(
        val id: String = "",
        val title: String = "",
        var customDateRange: Boolean = false,
        val dateRangeType: String = "",
        val dateRange: String = "",

        val sortIndex: Int = 0,
        val highChart: HighChartViewModel,
        val topList: TopListViewModel,
        val metric: MetricViewModel,
        val hasChartData: Boolean = false) {
    companion object {
        /**
         * Never yields null parts: each absent chart section becomes a default-constructed object
         * or an empty axis list, and absent text becomes "".
         */
        fun fromResult(result: ReportOnlyResult): DashboardVisualizationViewModel {
            val highChart = HighChartViewModel(
                    result.visualization?.highchart?.chart ?: Chart(),
                    result.visualization?.highchart?.credits ?: Credits(),
                    result.visualization?.highchart?.lang ?: Lang(),
                    result.visualization?.highchart?.legend ?: Legend(),
                    result.visualization?.highchart?.noData ?: NoData(),
                    result.visualization?.highchart?.plotOptions ?: PlotOptions(),
                    result.visualization?.highchart?.responsive ?: Responsive(),
                    result.visualization?.highchart?.seriesList ?: SeriesList(),
                    result.visualization?.highchart?.title ?: Title(),
                    result.visualization?.highchart?.tooltip ?: Tooltip(),
                    result.visualization?.highchart?.xAxis ?: listOf(),
                    result.visualization?.highchart?.yAxis ?: listOf())

            // With a single header, the x and y labels are the same text.
            val xAxisLabel = result.visualization?.topList?.headers?.firstOrNull() ?: ""
            val yAxisLabel = result.visualization?.topList?.headers?.lastOrNull() ?: ""
            // Each record must hold at least one cell, since first() throws on an empty list; a
            // one-cell record pairs that cell with itself.
            val definition = result.visualization?.topList?.records
                    ?.map { Pair(it.first().formatted ?: "", it.last().formatted ?: "") } ?: listOf()
            val topList = TopListViewModel(
                    xAxisLabel,
                    yAxisLabel,
                    definition)

            val metric = MetricViewModel(result.visualization?.metric?.description ?: "", result.visualization?.metric?.prettyValue ?: "")

            // Set from the raw result, not from the defaulted sections above, so default objects
            // never count as chart data.
            return DashboardVisualizationViewModel(
                    highChart = highChart,
                    topList = topList,
                    metric = metric,
                    hasChartData = result.visualization?.highchart != null)
        }
    }
}
