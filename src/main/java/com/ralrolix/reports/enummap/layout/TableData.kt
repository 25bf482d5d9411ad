/*
 * Holds column headers and nested lists of cells for a table; both default to empty lists.
 */
package com.ralrolix.reports.enummap.layout

import com.ralrolix.reports.table.model.ColumnHeaderItem
import com.ralrolix.reports.table.model.DataCell

data class TableData(
    val colHeaders : List<ColumnHeaderItem> = listOf(),
    val tableData : List<List<DataCell>> = listOf()
)
