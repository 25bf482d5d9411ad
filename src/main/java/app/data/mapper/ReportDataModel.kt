/*
 * Holds a report's table data together with its visualization.
 */
package app.data.mapper

data class ReportDataModel(val tableData: TableDataViewModel,
                           val visualization: ReportVisualization)
