package app.dashboard.model

import com.ralrolix.models.report.report.Column
import com.ralrolix.models.report.report.ReportDefinition

fun ReportDefinition.hasChildColumns(): Boolean {
    return schema.children?.columns != null
}

fun ReportDefinition.getUngroupedColumns(): List<Column> {
    if (!hasChildColumns()) return emptyList()
    // Needs child columns and at least two top-level columns; of those, only columns with no
    // grouping and a non-blank expression are kept. Otherwise the result is empty.
    return schema.columns
        ?.takeIf { it.isNotEmpty() && it.count() != 1 }
        ?.filter { it.grouping == null && !it.expression.isNullOrBlank() }
        ?: emptyList()
}

fun ReportDefinition.getColumnsFlaggedByGrouping(): Set<Column> {
    if (schema.children?.columns == null) return schema.columns?.toSet()!!
    // Sets hasGrouping on the child column objects themselves, so earlier flags are overwritten.
    // With no grouping column, only children whose field is null are flagged.
    val columns = schema.children?.columns as MutableSet<Column>
    val groupingField = getGroupingColumn()?.grouping?.field
    columns.forEach {
        it.hasGrouping = it.field == groupingField
    }
    return columns
}

fun ReportDefinition.getGroupingColumn(): Column? {
    return schema.columns?.firstOrNull { it.grouping != null }
}

fun ReportDefinition.getGroupingColumnIndex(): Int {
    // Returns -1 when there are no columns or none is grouped.
    return schema.columns?.indexOfFirst { it.grouping != null } ?: -1
}
