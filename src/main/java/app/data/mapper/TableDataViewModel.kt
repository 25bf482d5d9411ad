/*
 * Carries column headers, rows and summary rows, plus totalRecords, a count stored apart from
 * tableData.
 */
package app.data.mapper

import app.dashboard.model.RecordHeader
import app.dashboard.model.ReportRecord
import com.ralrolix.models.report.result.SummaryData

data class TableDataViewModel(
    val colHeaders: List<RecordHeader>,
    val tableData: List<ReportRecord>,
    val summaryData: List<SummaryData>,
    val totalRecords: Int
)
