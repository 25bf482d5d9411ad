/*
 * Holds the display state of a report being edited: labels and selected values for date range,
 * reference date, locations, grouping, chart, calculations, columns and filters, plus flags that
 * decide which editing controls, buttons and menu items are shown.
 */
package app.reporting

import app.data.mapper.Company
import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.ReportVisualizationType

data class ReportForEditing(
    val id: String,
    val title: String,
    val description: String,
    val reportType: ObjectType,
    val visualizationType: ReportVisualizationType,
    val dateRangeLabel: String,
    val selectedDateRange: String,
    val referenceDateLabel: String,
    val referenceDateListItems: List<Pair<String, String>>,
    val selectedReferenceDate: String,
    val locationLabel: String,
    val locations: List<Company>,
    val groupLabel: String,
    val chartLabel: String,
    val calculationLabels: List<String>,
    val selectedColumnsLabel: String,
    val filterLabels: List<String>,
    val hasGroup: Boolean,
    val isMine: Boolean,
    val canEditChartOptions: Boolean,
    val canNotEditChartOptionsErrorString: String,
    val shouldShowAddChartButton: Boolean,
    val shouldShowPreviewMenuItem: Boolean
)
