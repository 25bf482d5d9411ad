/*
 * Holds the editable report list in two forms: reports, the ReportFile list handed back on apply,
 * and items, the LiveData rows the screen shows. Each change updates both, and lookups go by
 * report id.
 */
package com.ralrolix.reports.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dashboard.model.ReportFile
import app.functional.optionOrDefault
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.reports.search.ReportSelectionResult

internal class ManageScheduledReportsViewModel(
    args: ManageScheduledReportsArgs
) : ViewModel(), org.koin.core.component.KoinComponent {

    private val items = MutableLiveData<List<ReportItem>>()
    private val reports = args.reports.toMutableList()

    init {
        items.value = reports.map { it.toItem() }
    }

    private fun ReportFile.toItem(): ReportItem {
        return ReportItem(
            id = reportId,
            name = reportTitle,
            visualizationType = visualizationType,
            format = toString()
        )
    }

    /**
     * Added reports set only id, title and visualization type, leaving other fields to constructor
     * defaults. Duplicates are not checked.
     */
    fun addReports(addedReports: List<ReportSelectionResult>) {
        reports.addAll(addedReports.map {
            ReportFile(
                reportId = it.id,
                reportTitle = it.name,
                visualizationType = it.visualizationType
            )
        })
        val items = addedReports.map {
            ReportItem(
                id = it.id,
                name = it.name,
                visualizationType = it.visualizationType
            )
        }
        // New rows are appended to the current list. A null value, which init rules out, would
        // leave items unchanged.
        this.items.value = this.items.value?.toMutableList()?.apply {
            addAll(items)
        }
    }

    fun getItems(): LiveData<List<ReportItem>> = items

    fun removeReport(id: String) {
        reports.removeAll { it.reportId == id }
        items.value = items.value?.filter { it.id != id }?.toMutableList()
    }

    fun getReport(reportId: String): ModifyFileTypeArgs {
        // Throws NoSuchElementException when no report has this id.
        val report = reports.first { it.reportId == reportId }
        return ModifyFileTypeArgs(
            reportId = report.reportId,
            fileType = report.fileType,
            contentType = report.contentType,
            paperSize = report.detail
        )
    }

    /**
     * Returns the backing list itself, so later edits show through it.
     */
    fun getReports(): List<ReportFile> = reports

    fun updateReport(metaData: ReportFileMetaData) {
        // An unknown id gives -1, and the assignment below then throws.
        val index = reports.indexOfFirst { it.reportId == metaData.reportId }
        // A missing content type falls back to a summary
        reports[index] = reports[index]
            .copy(
                fileType = metaData.fileType,
                contentType = metaData.contentType.optionOrDefault { FileContentType.Summary },
                detail = metaData.paperSize.orNull()
            )
        // Rebuilding every row from reports refreshes the format shown for the edited report.
        items.value = reports.map { it.toItem() }
    }

}
