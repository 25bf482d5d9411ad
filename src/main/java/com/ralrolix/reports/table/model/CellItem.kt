/*
 * Sortable table cell model with a fixed id and string content, both set at construction.
 */
package com.ralrolix.reports.table.model

import com.evrencoskun.tableview.sort.ISortableModel

open class CellItem(id: String, data: String) : ISortableModel {
    private val cellId = id
    private val cellData = data

    override fun getContent(): Any = cellData

    override fun getId(): String = cellId
}
