/*
 * Turns a ReportOnlyResult into one dashboard tile model that bundles a chart, a top list and a
 * metric. fromResult reads each piece through nullable chains off result.Visualization. Wherever
 * something is missing it substitutes a default-constructed object, an empty list or an empty
 * string, so the built model holds no nulls. id, title, the date-range fields and sortIndex are
 * left at their defaults by this path.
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
import com.ralrolix.models.report.result.ReportOnlyResult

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
         * Because defaults fill every missing section, the highChart field alone cannot show
         * whether chart data existed; hasChartData keeps that fact.
         */
        fun fromResult(result: ReportOnlyResult): DashboardVisualizationViewModel {
            val highChart = HighChartViewModel(
                    result.Visualization?.Highchart?.chart ?: Chart(),
                    result.Visualization?.Highchart?.credits ?: Credits(),
                    result.Visualization?.Highchart?.lang ?: Lang(),
                    result.Visualization?.Highchart?.legend ?: Legend(),
                    result.Visualization?.Highchart?.noData ?: NoData(),
                    result.Visualization?.Highchart?.plotOptions ?: PlotOptions(),
                    result.Visualization?.Highchart?.responsive ?: Responsive(),
                    result.Visualization?.Highchart?.seriesList ?: SeriesList(),
                    result.Visualization?.Highchart?.title ?: Title(),
                    result.Visualization?.Highchart?.tooltip ?: Tooltip(),
                    result.Visualization?.Highchart?.xAxis ?: listOf(),
                    result.Visualization?.Highchart?.yAxis ?: listOf())

            // The first and last headers become the two labels, so a single header gives both
            // labels the same text.
            val xAxisLabel = result.Visualization?.TopList?.Headers?.firstOrNull() ?: ""
            val yAxisLabel = result.Visualization?.TopList?.Headers?.lastOrNull() ?: ""
            // Each record is a row of cells; only the first and last cells' Formatted text is kept
            // and middle columns are dropped, and an empty row makes first() throw
            // NoSuchElementException.
            val definition = result.Visualization?.TopList?.Records
                    ?.map { Pair(it.first().Formatted ?: "", it.last().Formatted ?: "") } ?: listOf()
            val topList = TopListViewModel(
                    xAxisLabel,
                    yAxisLabel,
                    definition)

            val metric = MetricViewModel(result.Visualization?.Metric?.Description ?: "", result.Visualization?.Metric?.PrettyValue ?: "")

            // hasChartData is true only when the Highchart block itself is non-null, even if every
            // piece inside it was empty.
            return DashboardVisualizationViewModel(
                    highChart = highChart,
                    topList = topList,
                    metric = metric,
                    hasChartData = result.Visualization?.Highchart != null)
        }
    }
}
