package app.reporting

import app.dashboard.model.ExpressionParser
import app.dashboard.model.FilterDescriber
import app.dashboard.model.ReportDefinitionColumns
import app.data.mapper.Company
import app.data.mapper.FilterParser
import app.functional.Either
import app.functional.None
import app.functional.Result
import app.functional.Some
import app.functional.valueOrDefault
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.EntityColumn
import com.ralrolix.models.report.ReportEntity
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.models.report.report.ReportTimeSpan
import com.ralrolix.models.report.report.ReportVisualizationType
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import l.a.a
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

class ReportDetailsBuilder(
    private val reportEntitiesInteractor: ReportEntitiesSource,
    private val companiesInteractor: CompanyRepository,
    private val filterParser: FilterParser) {

    /**
     * Builds the editing view model for a report, rebuilding it from the latest loaded entities,
     * companies and report state.
     */
    fun loadReportDetails(params: LoadReportForEditingParams): Observable<ReportForEditing> {
        var reportEntityList = emptyList<ReportEntity>()
        val allColumns = mutableListOf<EntityColumn>()

        val entitiesObservable = reportEntitiesInteractor.getSingle().toObservable()
        val companiesObservable = companiesInteractor.getSingle(params.accountId).toObservable()
        val stateObservable = params.state

        // combineLatest emits only after all three sources have emitted, then again on every later
        // emission from any of them.
        return Observables.combineLatest(entitiesObservable, companiesObservable, stateObservable)
            .map { triple ->
                val reportEntities = triple.first
                val companies = triple.second
                val reportState = triple.third
                when (reportEntities) {
                    is Either.Left -> a.c(reportEntities.value.toString())
                    is Either.Right -> {
                        // Collects the columns of every entity so that displayed columns can be
                        // matched to a data type further down.
                        reportEntities.value.forEach { entity -> entity.columns.forEach { allColumns.add(it) } }
                        reportEntityList = reportEntities.value
                    }
                }

                val definition = reportState.definition.valueOrDefault { ReportDefinition() }

                fun timeFrameLabel(): String {
                    // timeSpan may arrive as an Int, Double or String, and each type gets its own
                    // label; any other value gives an empty label.
                    return when (val timeSpan = definition.timeFrame?.timeSpan) {
                        is Int -> ReportTimeSpan.fromNumber(timeSpan).toString()
                        is Double -> ReportTimeSpan.fromNumber(timeSpan).toString()
                        is String -> {
                            // Only the string "12" shows the explicit start and end dates; other
                            // strings are resolved through fromNumber.
                            if (definition.timeFrame?.timeSpan == "12") {
                                formatDateRange(definition.timeFrame?.startDate.toString(), definition.timeFrame?.endDate.toString())
                            } else
                                ReportTimeSpan.fromNumber(timeSpan)
                        }
                        else -> ""
                    }
                }

                val timeFrameLabel = timeFrameLabel()

                // definition.entity must equal the friendlyName of a loaded entity, or first
                // throws NoSuchElementException.
                val entity = reportEntityList.first { it.FriendlyName == definition.entity }
                val referenceDateLabel = entity.Columns.firstOrNull { it.ElasticName == definition.dateField }?.FriendlyName ?: ""
                // Reference date choices are the entity's DateTime columns, sorted by
                // friendlyName, as (elasticName, friendlyName) pairs.
                val referenceDates = entity.Columns.asSequence()
                    .filter { it.DataType == DataType.DateTime }
                    .sortedWith(EntityColumnNameComparator())
                    .map { Pair(it.ElasticName, it.FriendlyName) }
                    .toList()

                var locationLabel = ""
                var locationOptions = emptyList<Company>()

                a.a(Thread.currentThread().name)
                when (companies) {
                    is Either.Left -> a.c(companies.value.toString())
                    is Either.Right -> {
                        // With no saved locations, the label is the company matching
                        // params.locationId. Otherwise it summarizes the saved ones, so three
                        // matches with the first named "North" give "North and 2 more".
                        if (definition.locations.isNullOrEmpty()) {
                            locationLabel = companies.value.firstOrNull { it.companyID == params.locationId }?.name ?: ""
                        } else {
                            val filtered = companies.value.filter { definition.locations?.contains(it.companyID) ?: false }
                            locationLabel = if (filtered.size == 1) filtered.first().name else "${filtered.first().name} and ${filtered.size - 1} more"
                        }
                        // Every company is offered as an option, marked selected when it is the
                        // current location or a saved one.
                        locationOptions = companies.value.map {
                            val isSelected = it.companyID == params.locationId || (definition.locations?.contains(it.companyID) ?: false)
                            it.copy(isSelected = isSelected)
                        }
                    }
                }

                val filterValues = definition.filters?.map { FilterDescriber.describeFilter(it, entity.Columns) } ?: emptyList()
                // Each ungrouped column becomes "Group <field> of <column>", with the filter
                // description appended when the expression holds a filter that parses. A parse
                // failure is logged and gives the plain text.
                val groupingValues = ReportDefinitionColumns.getUngroupedColumns(definition).map { column ->
                    val expression = column.expression ?: ""
                    val parsedResult = ExpressionParser.parseExpression(expression)
                    when (val parsedFilter = parsedResult.filter) {
                        is None -> """Group ${parsedResult.findFieldValue()} of ${column.friendlyName}"""
                        is Some -> {
                            val parsedExpression = filterParser.parse(parsedFilter.value)
                            when (parsedExpression) {
                                is Result.Failure -> {
                                    a.d(parsedExpression.exception)
                                    """Group ${parsedResult.findFieldValue()} of ${column.friendlyName}"""
                                }
                                is Result.Success -> {
                                    val filterValue = parsedExpression.value
                                    """Group ${parsedResult.findFieldValue()} of ${column.friendlyName} ${FilterDescriber.describeFilter(filterValue, entity.Columns)}"""
                                }
                            }
                        }
                    }
                }

                val reportColumnLabel = run {
                    // Strings are used as they are and doubles are truncated, so 3.0 gives "3".
                    // Any other value, including an Int, gives "".
                    val reportTimeSpan = definition.timeFrame?.timeSpan ?: ReportTimeSpan.None
                    when (reportTimeSpan) {
                        is String -> reportTimeSpan
                        is Double -> reportTimeSpan.toInt().toString()
                        else -> ""
                    }
                }

                var chartMessage = ""
                var canAddDataVisualization = false
                // Types of the displayed columns, found by matching display format against all
                // entity columns. Columns with no match count as String.
                val dataTypes = ReportDefinitionColumns.getColumnsFlaggedByGrouping(definition)
                    .map { column -> allColumns.firstOrNull { it.DisplayFormat == column.format }?.DataType ?: DataType.String }

                // A grouped report needs at least one group calculation before a chart can be
                // added.
                if (ReportDefinitionColumns.hasChildColumns(definition)) {
                    if (ReportDefinitionColumns.getUngroupedColumns(definition).isEmpty())
                        chartMessage = "To display a chart, you first need to add a group calculation."
                    else
                        canAddDataVisualization = true
                } else {
                    val xAxis = definition.visualization?.xAxis
                    val yAxis = definition.visualization?.yAxis
                    // true if both axes are missing
                    if ((xAxis?.expression == null && xAxis?.field == null)
                        && (yAxis?.expression == null && yAxis?.field == null)) {
                        // With neither axis set, charting needs at least one date or numeric
                        // (Int32, Int64, Decimal) column.
                        if (!(dataTypes.contains(DataType.DateTime) || dataTypes.contains(DataType.Int32) || dataTypes.contains(DataType.Int64) || dataTypes.contains(DataType.Decimal))) {
                            chartMessage = "To display a chart, you need to add a column with a date reference."
                        } else {
                            canAddDataVisualization = true
                        }
                    } else {
                        canAddDataVisualization = true
                    }
                }

                ReportForEditing(
                    reportId = reportState.id ?: "",
                    title = reportState.title.valueOrDefault { "" },
                    description = reportState.description.valueOrDefault { "" },
                    reportType = reportState.type,
                    visualizationType = definition.visualization?.type ?: ReportVisualizationType.None,
                    timeFrameLabel = timeFrameLabel,
                    reportColumnLabel = reportColumnLabel,
                    referenceDateLabel = referenceDateLabel,
                    referenceDates = referenceDates,
                    selectedReferenceDate = definition.dateField ?: "",
                    locationLabel = locationLabel,
                    locationOptions = locationOptions,
                    categoryLabel = ReportDefinitionColumns.getGroupingColumn(definition)?.friendlyName ?: "",
                    chartLabel = run {
                        // Order matters: both axes on a non-metric chart, then only y, then only
                        // x, then a metric, else the add prompt.
                        if (definition.visualization?.yAxis != null && definition.visualization?.xAxis != null && definition.visualization?.type != ReportVisualizationType.Metric) {
                            "Showing ${definition.visualization?.yAxis?.friendlyName} by ${definition.visualization?.xAxis?.friendlyName}"
                        } else if (definition.visualization?.yAxis != null && definition.visualization?.xAxis == null) {
                            "Total count by ${definition.visualization?.yAxis?.friendlyName}"
                        } else if (definition.visualization?.yAxis == null && definition.visualization?.xAxis != null) {
                            "${definition.visualization?.xAxis?.friendlyName}"
                        } else if (definition.visualization?.metric != null && definition.visualization?.type == ReportVisualizationType.Metric) {
                            "${definition.visualization?.metric?.friendlyName}"
                        } else {
                            "Add Data Visualization"
                        }
                    },
                    groups = groupingValues,
                    reportColumns = "${ReportDefinitionColumns.getColumnsFlaggedByGrouping(definition).size} Columns Selected:",
                    filters = filterValues,
                    isGrouped = ReportDefinitionColumns.hasChildColumns(definition),
                    isMine = reportState.isMine,
                    canAddDataVisualization = canAddDataVisualization,
                    chartMessage = chartMessage,
                    shouldShowAdd = definition.visualization == null,
                    isAdvanced = reportState.isAdvanced)
            }
    }

    /**
     * Both inputs must be ISO-8601 local date-times for LocalDateTime.parse, or it throws
     * DateTimeParseException. The output looks like "MM/dd/yyyy - MM/dd/yyyy".
     */
    private fun formatDateRange(start: String, end: String): String {
        val monthDayForm = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val formattedStart = LocalDateTime.parse(start).format(monthDayForm)
        val formattedEnd = LocalDateTime.parse(end).format(monthDayForm)
        return "$formattedStart - $formattedEnd"
    }

}
