/*
 * Column header model; each instance gets a fresh random UUID as its id and its label as its
 * content.
 */
package com.ralrolix.reports.table.model

import com.ralrolix.models.report.report.SortDirection
import java.util.UUID

class ColumnHeaderItem(label: String, val isGrouped: Boolean, val sortDirection: SortDirection?) : CellItem(UUID.randomUUID().toString(), label)
