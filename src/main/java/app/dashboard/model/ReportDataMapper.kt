/*
 * Turns a ReportDataResult into a ReportDataMapper that holds a table model and the chart,
 * top-list and metric views. The first header row describes the top-level columns, and the last
 * header row describes the nested child tables; with a single header row, both tables use the same
 * columns. Each data row becomes a ReportRecord whose cells carry formatting, icon, link and type
 * details looked up by column index. Its Children become a nested table of records, and those
 * records have no further nesting. Missing visualization parts are replaced with
 * default-constructed objects or empty values, so the result always has all three views.
 */
package app.dashboard.model

import app.data.mapper.ReportDataModel
import app.data.mapper.ReportVisualization
import app.data.mapper.TableDataViewModel
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.execute.toplist.Record
import com.ralrolix.models.report.result.ReportDataResult

/**
 * Holds the finished model and is built through fromResult.
 */
class ReportDataMapper(
    val reportDataModel: ReportDataModel
) {
    companion object {
        /**
         * Builds the table first, then each visualization, and wraps both in one ReportDataModel.
         * Only the fromResult entry point reads result, and it has no other state.
         */
        fun fromResult(result: ReportDataResult): ReportDataMapper {

            // Only index 0 is marked as grouped. An absent header row gives an empty column list,
            // not null.
            val headersMapper = result.Headers.firstOrNull()?.mapIndexed { index, headers ->

                RecordHeader(
                    locationIndex = index,
                    label = headers.FriendlyName ?: "",
                    isGrouped = index == 0,
                    sortDirection = headers.Sort?.Direction,
                    iconType = getIconFormat(headers.Format ?: 0),
                    hidden = headers.Hidden
                )
            } ?: emptyList()

            // Each row needs at least one value, because its id is read from Value[0]. For
            // example, Original 7 and Formatted "Seven" give the id "7--Seven".
            val rowsMapper = result.Data?.Data?.mapIndexed { rowIndex, rowData ->

                val rowId = "${rowData.Value[0].Original}--${rowData.Value[0].Formatted}"

                // Cells are matched to headers and summary entries by position, so a cell's column
                // index must also index the first header row.
                val rowMapper = rowData.Value.mapIndexed { rowDataIndex, row ->

                    val sumData = result.Data?.SummaryData?.get(rowDataIndex)?.Operation ?: ""


                    // This is a var because it is assigned inside the let block below.
                    var linkFormatData: String? = null

                    // For a LinkFormat of "page/{_Id_}", splitting on "{_" and stripping "_}"
                    // gives "Id" as the field to look up.
                    result.Headers.firstOrNull()?.get(rowDataIndex)?.LinkFormat?.let { link ->

                        // The link points at the column named inside the "{_field_}" placeholder
                        val headerField = link.split("{_").last().replace("_}", "")
                        // indexOfFirst returns -1 when no header has that Field.
                        val headerFieldIndex =
                            result.Headers.firstOrNull()?.indexOfFirst { it.Field == headerField } ?: -1
                        // If no column has that field, link stays null.
                        if (headerFieldIndex != -1) {
                            // Splitting on the whole placeholder and keeping the first piece
                            // leaves the text before it, here "page/". If the Id column holds
                            // Original 42, the link becomes "page/42". A missing cell appends the
                            // text "null".
                            val linkFormatPrefix = "\\{_([^_]+)_\\}".toRegex().split(link).first()
                            linkFormatData = "$linkFormatPrefix${
                                rowData.Value.getOrNull(headerFieldIndex)?.Original
                            }"
                        }
                    }


                    // rowCount repeats the size of the parent list in every cell. hasChildData is
                    // true only when this row has at least one child row.
                    RecordData(
                        label = row.Formatted ?: "",
                        rowIndex = rowIndex,
                        rowCount = result.Data?.Data?.size ?: 0,
                        hasChildData = result.Data?.Data?.get(rowIndex)?.Children?.Data?.isNotEmpty()
                            ?: false,
                        isGrouped = rowDataIndex == 0,
                        iconType = getIconFormat(result.Headers.firstOrNull()?.get(rowDataIndex)?.Format ?: 0),
                        calculationLabel = sumData,
                        hidden = result.Headers.firstOrNull()?.get(rowDataIndex)?.Hidden ?: false,
                        link = linkFormatData,
                        dataType = result.Headers.firstOrNull()?.get(rowDataIndex)?.DataType.let {
                            // "List`1" is handled before valueOf, because it is not the name of an
                            // enum constant.
                            if (it == "List`1") {
                                DataType.List
                            } else {
                                // A null DataType defaults to String. Any other name must match a
                                // DataType constant exactly, or valueOf throws
                                // IllegalArgumentException.
                                DataType.valueOf(it ?: "String")
                            }
                        }

                    )
                }

                // This list is rebuilt for every row, but it depends only on the last header row,
                // so every nested table gets the same headers.
                val childHeadersMapper = result.Headers.lastOrNull()?.mapIndexed { index, headers ->

                    RecordHeader(
                        locationIndex = index,
                        label = headers.FriendlyName ?: "",
                        isGrouped = index == 0,
                        sortDirection = headers.Sort?.Direction,
                        iconType = getIconFormat(headers.Format ?: 0),
                        hidden = headers.Hidden
                    )
                } ?: emptyList()

                // The nested table holds this row's children, their own summary data and their
                // count.
                ReportRecord(
                    rowId = rowId,
                    row = rowMapper,
                    nestedTable = TableDataViewModel(
                        colHeaders = childHeadersMapper,
                        tableData = rowData.Children.Data.mapIndexed { childRowIndex, childRow ->
                            ReportRecord(
                                rowId = "${childRow.Value[0].Original}${childRow.Value[0].Formatted}",
                                row = childRow.Value.mapIndexed { childRowDataIndex, childRowData ->

                                    var linkFormatDataChild: String? = null

                                    // Child links use the same placeholder parsing as the top
                                    // level, but they look up the column in the last header row.
                                    result.Headers.lastOrNull()?.get(childRowDataIndex)?.LinkFormat?.let { link ->


                                        val headerField = link.split("{_").last().replace("_}", "")
                                        val headerFieldIndex =
                                            result.Headers.lastOrNull()?.indexOfFirst { it.Field == headerField }
                                                ?: result.Headers.last().lastIndex
                                        // The prefix is computed before the index check. It is
                                        // used only when a matching column was found.
                                        val linkFormatPrefix = "\\{_([^_]+)_\\}".toRegex().split(link).first()

                                        // The value is read from the same child row this cell
                                        // belongs to, at the linked column's index.
                                        if (headerFieldIndex != -1) linkFormatDataChild = "$linkFormatPrefix${
                                            rowData.Children.Data.getOrNull(
                                                childRowIndex
                                            )?.Value?.get(headerFieldIndex)?.Original
                                        }"
                                    }

                                    // Child cells carry no summary label and no child-data flag,
                                    // and their rowCount is the number of siblings.
                                    RecordData(
                                        label = childRowData.Formatted ?: "",
                                        rowIndex = childRowIndex,
                                        rowCount = rowData.Children.Data.size,
                                        isGrouped = childRowDataIndex == 0,
                                        hidden = result.Headers.lastOrNull()?.get(childRowDataIndex)?.Hidden
                                            ?: false,
                                        iconType = getIconFormat(
                                            result.Headers.lastOrNull()?.get(childRowDataIndex)?.Format ?: 0
                                        ),
                                        link = linkFormatDataChild,
                                        dataType = result.Headers.lastOrNull()?.get(childRowDataIndex)?.DataType.let {
                                            if (it == "List`1") {
                                                DataType.List
                                            } else {
                                                DataType.valueOf(it ?: "String")
                                            }
                                        }
                                    )
                                },
                                nestedTable = null

                            )
                        },
                        summaryData = rowData.Children.SummaryData,
                        totalRecords = rowData.Children.Data.size
                    )
                )

            } ?: emptyList()

            // totalRecords comes from result.TotalRecords rather than the number of mapped rows.
            // Child tables use their own row count instead.
            val tableData = TableDataViewModel(
                colHeaders = headersMapper,
                tableData = rowsMapper,
                summaryData = result.Data?.SummaryData ?: emptyList(),
                totalRecords = result.TotalRecords
            )

            // Each Highchart section falls back to its no-argument constructor, and the axes fall
            // back to empty lists. A result with no Visualization therefore still gives a full
            // chart model.
            val chartData = HighChartViewModel(
                chart = result.Visualization?.Highchart?.chart ?: com.ralrolix.models.report.execute.highchart.Chart(),
                credits = result.Visualization?.Highchart?.credits
                    ?: com.ralrolix.models.report.execute.highchart.Credits(),
                lang = result.Visualization?.Highchart?.lang ?: com.ralrolix.models.report.execute.highchart.Lang(),
                legend = result.Visualization?.Highchart?.legend
                    ?: com.ralrolix.models.report.execute.highchart.Legend(),
                noData = result.Visualization?.Highchart?.noData
                    ?: com.ralrolix.models.report.execute.highchart.NoData(),
                plotOptions = result.Visualization?.Highchart?.plotOptions
                    ?: com.ralrolix.models.report.execute.highchart.PlotOptions(),
                responsive = result.Visualization?.Highchart?.responsive
                    ?: com.ralrolix.models.report.execute.highchart.Responsive(),
                series = result.Visualization?.Highchart?.seriesList
                    ?: com.ralrolix.models.report.execute.highchart.SeriesList(),
                title = result.Visualization?.Highchart?.title ?: com.ralrolix.models.report.execute.highchart.Title(),
                tooltip = result.Visualization?.Highchart?.tooltip
                    ?: com.ralrolix.models.report.execute.highchart.Tooltip(),
                xAxis = result.Visualization?.Highchart?.xAxis
                    ?: emptyList(),
                yAxis = result.Visualization?.Highchart?.yAxis
                    ?: emptyList()
            )

            // The first and last header names label the two axes. Each record pairs the Formatted
            // text of its first and last entries. A record with one entry pairs that entry with
            // itself.
            val list = TopListViewModel(
                xAxisLabel = result.Visualization?.TopList?.Headers?.firstOrNull() ?: "",
                yAxisLabel = result.Visualization?.TopList?.Headers?.lastOrNull() ?: "",
                records = result.Visualization?.TopList?.Records?.map {
                    (it.first() as Record).Formatted.orEmpty() to (it.last() as Record).Formatted.orEmpty()
                } ?: emptyList()
            )

            // The description and PrettyValue default to empty strings when the metric is absent.
            val metricData = MetricViewModel(
                description = result.Visualization?.Metric?.Description ?: "",
                value = result.Visualization?.Metric?.PrettyValue ?: "",
            )

            // All three views are always present, whether or not the result had visualization
            // data.
            val viewData = ReportVisualization(
                highChart = chartData,
                topList = list,
                metric = metricData
            )


            return ReportDataMapper(ReportDataModel(tableData, viewData))
        }

        /**
         * Maps the header Format code to an icon. Only the codes 5 and 20 have icons, and every
         * other code, including the 0 used for a missing Format, maps to None.
         */
        private fun getIconFormat(icon: Int): IconType {
            return when (icon) {
                5 -> IconType.MilestoneIcon
                20 -> IconType.JobPriorityIcon
                else -> IconType.None
            }
        }

    }
}
