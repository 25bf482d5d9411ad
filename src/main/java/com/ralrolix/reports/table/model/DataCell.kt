/*
 * Data cell model holding the label, tree depth, expansion, icon, calculation and tooltip fields
 * read by CellViewHolder.bind. Each instance gets a new random UUID, so ids are not stable when
 * cells are rebuilt.
 */
package com.ralrolix.reports.table.model

import app.dashboard.model.IconType
import com.ralrolix.models.report.DataType
import java.util.UUID

class DataCell(val label: String,
               val depth: Int = 0,
               val maxDepth:Int = 0,
               val isExpanded: Boolean = false,
               val hasChildren: kotlin.Boolean,
               val iconType: IconType = IconType.None,
               val calculation : String  ="",
               val toolTip : String?  = "",
               val dataType : DataType = DataType.String
): CellItem(UUID.randomUUID().toString(), label)
