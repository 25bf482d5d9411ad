package app.dashboard.model

import com.ralrolix.models.report.report.Column
import com.ralrolix.models.report.report.ReportDefinition

fun ReportDefinition.hasChildColumns(): Boolean {
    return Schema.Children?.Columns != null
}

fun ReportDefinition.getUngroupedColumns(): List<Column> {
    if (!hasChildColumns()) return emptyList()
    // Needs child columns and at least two top-level columns; of those, only columns with no
    // grouping and a non-blank expression are kept. Otherwise the result is empty.
    return Schema.Columns
        ?.takeIf { it.isNotEmpty() && it.count() != 1 }
        ?.filter { it.Grouping == null && !it.Expression.isNullOrBlank() }
        ?: emptyList()
}

fun ReportDefinition.getColumnsFlaggedByGrouping(): MutableSet<Column> {
    if (Schema.Children?.Columns == null) return Schema.Columns?.toMutableSet()!!
    // Sets hasGrouping on the child column objects themselves, so earlier flags are overwritten.
    // With no grouping column, only children whose field is null are flagged.
    val columns = Schema.Children?.Columns as MutableSet<Column>
    val groupingField = getGroupingColumn()?.Grouping?.Field
    columns.forEach {
        it.hasGrouping = it.Field == groupingField
    }
    return columns
}

/**
 * The definition holding [columns], a set from getColumnsFlaggedByGrouping: with child columns that
 * set is the definition's own, changed in place; without them it is a copy, written back as the
 * top-level columns.
 */
fun ReportDefinition.withColumnsFlaggedByGrouping(columns: Set<Column>): ReportDefinition =
    if (hasChildColumns()) this else copy(Schema = Schema.copy(Columns = columns.toList()))

fun ReportDefinition.getGroupingColumn(): Column? {
    return Schema.Columns?.firstOrNull { it.Grouping != null }
}

fun ReportDefinition.getGroupingColumnIndex(): Int {
    // Returns -1 when there are no columns or none is grouped.
    return Schema.Columns?.indexOfFirst { it.Grouping != null } ?: -1
}
