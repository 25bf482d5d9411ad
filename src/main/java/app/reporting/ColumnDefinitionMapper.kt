package app.reporting

import app.dashboard.model.getColumnsFlaggedByGrouping
import app.filters.model.ParseError
import app.functional.Either
import com.ralrolix.models.report.report.ReportDefinition
import io.reactivex.functions.Function

object ColumnDefinitionMapper : Function<Pair<ReportDefinition,Either<ParseError,Set<ColumnViewModel>>>, Either<ParseError,Set<ColumnViewModel>>> {
    override fun apply(t: Pair<ReportDefinition, Either<ParseError, Set<ColumnViewModel>>>): Either<ParseError, Set<ColumnViewModel>> {
        // The matched ColumnViewModel instances are changed in place, and the same set is
        // returned.
        val (definition, columnsResult) = t
        return columnsResult.map { columns ->
            definition.getColumnsFlaggedByGrouping().forEach {
                // Definition columns whose field matches no column key are skipped. If fields
                // repeat, the last one wins.
                it.let { definitionColumn ->
                    columns.find { it.key == definitionColumn.Field }
                            ?.apply {
                                customName = definitionColumn.FriendlyName ?: ""
                                inReport = true
                                hasGrouping = definitionColumn.hasGrouping
                                // A null format keeps the loader's displayFormat. A null
                                // friendlyName or expression becomes "".
                                displayFormat = definitionColumn.format ?: this.displayFormat
                                expression = definitionColumn.Expression ?: ""
                            }
                }
            }
            columns
        }
    }

}
