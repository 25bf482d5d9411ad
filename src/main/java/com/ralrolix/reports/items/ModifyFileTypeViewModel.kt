/*
 * Holds the report file settings being edited and turns them into three selectable lists for the
 * screen. The current choice lives in metaData, which is seeded from the arguments. Each select
 * call replaces part of it, and publish rebuilds State from it. Publish marks the chosen item in
 * each list or, when a choice is None, the first item. getMetaData then reads the marked items
 * back from the last State, so preselected defaults become real values.
 */
package com.ralrolix.reports.items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.functional.firstOrNone
import app.functional.toOption
import com.ralrolix.models.schedules.FileContentType
import com.ralrolix.models.schedules.ReportingFileType
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.createSelectableItem

class ModifyFileTypeViewModel(args: ModifyFileTypeArgs) : ViewModel() {

    data class State(
            val fileTypes: List<BasicListItem> = listOf(),
            val contentTypes: List<BasicListItem> = listOf(),
            val paperSizes: List<BasicListItem> = listOf()
    )

    /**
     * Built once and reused: each publish for PDF marks these same item objects in place rather
     * than making new ones.
     */
    private val paperSizes by lazy {
        listOf(
                createSelectableItem("Letter", "Letter"),
                createSelectableItem("Legal", "Legal"),
                createSelectableItem("Tabloid", "Tabloid"),
                createSelectableItem("Ledger", "Ledger"),
                createSelectableItem("A2", "A2"),
                createSelectableItem("A3", "A3"),
                createSelectableItem("A4", "A4"),
                createSelectableItem("A5", "A5")
        )
    }

    private fun buildPaperSizes(type: ReportingFileType, paperSize: Option<String>) : List<BasicListItem> {
        return when(type) {
            ReportingFileType.PDF -> when (paperSize) {
                // No paper size chosen yet: preselect the first one
                is None -> {
                    // Example: with None, Letter at index 0 is marked and the other seven are
                    // cleared.
                    this.paperSizes.forEachIndexed { index, item -> item.isSelected = index == 0 }
                    this.paperSizes
                }
                is Some -> this.paperSizes.map { it.isSelected = it.id == paperSize.value; it }
            }
            else -> listOf()
        }
    }

    /**
     * Makes one item per ReportingFileType, with the enum name as both id and title, so
     * buildFileTypes marks exactly one.
     */
    private val fileTypes = ReportingFileType.values().map { createSelectableItem(it.name, it.name) }

    private fun buildFileTypes(type: ReportingFileType) : List<BasicListItem> {
        return fileTypes.map { it.isSelected = it.id == type.name; it }
    }

    private fun buildContentTypes(type: ReportingFileType, contentType: Option<FileContentType>) : List<BasicListItem> {
        // Excel offers Summary and AllData, and CSV offers Summary, GroupedData and
        // SummaryAndData. The ids are enum names so valueOf can read them back, and the titles
        // come from toString.
        val items: List<BasicListItem> = when(type) {
            ReportingFileType.PDF -> listOf()
            ReportingFileType.Excel -> listOf(
                    createSelectableItem(FileContentType.Summary.name, FileContentType.Summary.toString()),
                    createSelectableItem(FileContentType.AllData.name, FileContentType.AllData.toString())
            )
            ReportingFileType.CSV -> listOf(
                    createSelectableItem(FileContentType.Summary.name, FileContentType.Summary.toString()),
                    createSelectableItem(FileContentType.GroupedData.name, FileContentType.GroupedData.toString()),
                    createSelectableItem(FileContentType.SummaryAndData.name, FileContentType.SummaryAndData.toString())
            )
        }

        return when (contentType) {
            // No content type chosen yet: preselect the first one, if any
            is None -> {
                if (items.isNotEmpty()) {
                    items.first().isSelected = true
                }
                items
            }
            is Some -> items.map { it.isSelected = it.id == contentType.value.name; it }
        }
    }

    private val state = MutableLiveData<State>()
    fun getState() : LiveData<State> = state

    private var metaData = ReportFileMetaData(
            args.reportId,
            args.fileType,
            args.contentType.toOption(),
            args.paperSize.toOption()
    )

    /**
     * Changing the file type clears the content type and paper size, since the old choices may not
     * exist for the new type; publish then preselects the first item of each new list.
     */
    fun selectFileType(id: String) {
        metaData = ReportFileMetaData(
                metaData.reportId,
                ReportingFileType.valueOf(id),
                None,
                None
        )

        publish()
    }

    fun selectContentType(id: String) {
        // Picking a content type also clears the paper size.
        metaData = metaData.copy(contentType = Some(FileContentType.valueOf(id)), paperSize = None)
        publish()
    }

    fun selectPaperSize(id: String) {
        metaData = metaData.copy(paperSize = Some(id))
        publish()
    }

    /**
     * Publishing at construction means the observer gets a State as soon as it subscribes.
     */
    init {
        publish()
    }

    private fun publish() {
        state.setValue(State(
                buildFileTypes(metaData.fileType),
                buildContentTypes(metaData.fileType, metaData.contentType),
                buildPaperSizes(metaData.fileType, metaData.paperSize)
        ))
    }

    fun getMetaData(): ReportFileMetaData {
        // Example: after switching to CSV, metaData holds None for content type, but State marks
        // Summary, so this returns Some(Summary). For PDF, content type comes back as None because
        // its list is empty.
        return metaData.copy(
                contentType = (state.value?.contentTypes ?: listOf()).firstOrNone { it.isSelected }.map { FileContentType.valueOf(it.id) },
                paperSize = (state.value?.paperSizes ?: listOf()).firstOrNone { it.isSelected }.map { it.id }
        )
    }
}

// The option lists name the id first; the selection helper takes it as the receiver.
private fun createSelectableItem(id: String, title: String): BasicListItem = id.createSelectableItem(title)
