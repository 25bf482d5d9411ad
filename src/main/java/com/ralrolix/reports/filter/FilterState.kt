/*
 * Holds an immutable snapshot of the filter editor: the chosen column, its operators and the
 * selected one, up to two entered values, option lists, which input widgets to show, an error, and
 * loading and applied flags. Every change goes through a copy, and reset builds a fresh state for
 * the same column.
 */
package com.ralrolix.reports.filter

import app.functional.None
import app.functional.Option
import app.reporting.ColumnViewModel
import com.ralrolix.models.report.report.Filter
import com.ralrolix.reports.selection.BasicListItem

/**
 * A new instance starts with loading true and nothing chosen. The show flags are separate
 * Booleans, so nothing here stops several of them being true at once.
 */
data class FilterState(
    val selectedColumn: Option<ColumnViewModel> = None,
    val operators: List<BasicListItem> = listOf(),
    val selectedOperator: Option<String> = None,
    val value: Option<String> = None,
    val secondValue: Option<String> = None,
    val selectionOptions: List<BasicListItem> = listOf(),
    val hierarchyOptions: List<HierarchyListItemView> = listOf(),
    val showSingleDatePicker: Boolean = false,
    val showDoubleDatePicker: Boolean = false,
    val showTextInput: Boolean = false,
    val showNumberInput: Boolean = false,
    val showSecondNumberInput: Boolean = false,
    val showRadioButtons: Boolean = false,
    val showSingleOptionSelector: Boolean = false,
    val showMultiOptionSelector: Boolean = false,
    val errorMessage: Option<ReportState> = None,
    val loading: Boolean = true,
    val applied: Boolean = false,
    val filterForGroup: Option<Filter> = None
) {
    // Clears everything except the selected column.
    fun reset(): FilterState {
        // Unlike the constructor default, loading ends up false here, so a reset state is not
        // shown as loading. The group filter and error are dropped too.
        return copy(
            operators = listOf(),
            selectedOperator = None,
            value = None,
            secondValue = None,
            selectionOptions = listOf(),
            hierarchyOptions = listOf(),
            showSingleDatePicker = false,
            showDoubleDatePicker = false,
            showTextInput = false,
            showNumberInput = false,
            showSecondNumberInput = false,
            showRadioButtons = false,
            showSingleOptionSelector = false,
            showMultiOptionSelector = false,
            errorMessage = None,
            loading = false,
            applied = false,
            filterForGroup = None
        )
    }
}
