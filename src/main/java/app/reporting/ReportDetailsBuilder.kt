/*
 * Builds the editing view model of a saved report from three streams: the report entities, the
 * account's companies and the report state. Observables.combineLatest emits only after every
 * source has emitted once, and then re-runs the mapping whenever any source emits again, each time
 * with the latest value of each. The mapping derives labels, pick lists and chart permissions from
 * the report definition, using the columns of the chosen entity and parsing grouping expressions
 * with parseExpression and FilterParser. formatDateRange supplies the label for an explicit
 * start-to-end time frame.
 */
package app.reporting

import app.dashboard.model.describe
import app.dashboard.model.getColumnsFlaggedByGrouping
import app.dashboard.model.getGroupingColumn
import app.dashboard.model.getUngroupedColumns
import app.dashboard.model.hasChildColumns
import app.dashboard.model.parseExpression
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
import timber.log.Timber
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ReportDetailsBuilder(
    private val reportEntitiesInteractor: ReportEntitiesSource,
    private val companiesInteractor: CompanyRepository,
    private val filterParser: FilterParser) {

    fun loadReportDetails(params: LoadReportForEditingParams): Observable<ReportForEditing> {
        // These two live outside the map lambda, so they carry over between emissions. When the
        // entity stream delivers a Left, the entities from an earlier Right are still used. Each
        // Right appends its columns to allColumns again.
        var reportEntityList = emptyList<ReportEntity>()
        val allColumns = mutableListOf<EntityColumn>()

        val entitiesObservable = reportEntitiesInteractor.getReportEntities().toObservable()
        val companiesObservable = companiesInteractor.loadCompanies(params.accountId).toObservable()
        val stateObservable = params.state

        // Any exception thrown inside the map below, such as from first or LocalDate.parse, ends
        // the returned Observable with onError.
        return Observables.combineLatest(entitiesObservable, companiesObservable, stateObservable)
            .map { triple ->
                val reportEntities = triple.first
                val companies = triple.second
                val reportState = triple.third
                // A Left is only logged; label building goes on with whatever entities were kept
                // from an earlier emission, or with none.
                when (reportEntities) {
                    is Either.Left -> Timber.e(reportEntities.value.toString())
                    is Either.Right -> {
                        reportEntities.value.forEach { entity -> entity.Columns.forEach { allColumns.add(it) } }
                        reportEntityList = reportEntities.value
                    }
                }

                // A missing definition is replaced by a default ReportDefinition, so the labels
                // below fall back to their empty or placeholder texts.
                val definition = reportState.definition.valueOrDefault { ReportDefinition() }

                // Numeric spans are mapped through ReportTimeSpan.fromNumber. The string span "12"
                // is instead shown as its start and end dates. A null span, or one of any other
                // type, gives an empty label.
                fun timeFrameLabel(): String {
                    return when (val timeSpan = definition.TimeFrame?.TimeSpan) {
                        is Int -> ReportTimeSpan.fromNumber(timeSpan).toString()
                        is Double -> ReportTimeSpan.fromNumber(timeSpan).toString()
                        is String -> {
                            if (definition.TimeFrame?.TimeSpan == "12") {
                                formatDateRange(definition.TimeFrame?.StartDate.toString(), definition.TimeFrame?.EndDate.toString())
                            } else
                                ReportTimeSpan.fromNumber(timeSpan)
                        }
                        else -> ""
                    }
                }

                val timeFrameLabel = timeFrameLabel()

                // Entity holds the friendly name of the entity. first throws
                // NoSuchElementException when no loaded entity has that name, which also happens
                // when no entities were loaded at all.
                val entity = reportEntityList.first { it.FriendlyName == definition.Entity }
                // DateField stores an ElasticName, so the column is matched on ElasticName and
                // shown by its FriendlyName; the label is empty if no column matches.
                val referenceDateLabel = entity.Columns.firstOrNull { it.ElasticName == definition.DateField }?.FriendlyName ?: ""
                // Offers every DateTime column of the entity as a reference date choice, as
                // (ElasticName, FriendlyName) pairs sorted by friendly name.
                val referenceDates = entity.Columns.asSequence()
                    .filter { it.DataType == DataType.DateTime }
                    .sortedWith(EntityColumnNameComparator())
                    .map { Pair(it.ElasticName, it.FriendlyName) }
                    .toList()

                var locationLabel = ""
                var locationOptions = emptyList<Company>()

                Timber.d(Thread.currentThread().name)
                when (companies) {
                    is Either.Left -> Timber.e(companies.value.toString())
                    is Either.Right -> {
                        // With no locations in the definition, the label names only the company
                        // matching params.locationId. Otherwise it summarises the companies listed
                        // in Locations.
                        if (definition.Locations.isNullOrEmpty()) {
                            locationLabel = companies.value.firstOrNull { it.companyID == params.locationId }?.name ?: ""
                        } else {
                            val filtered = companies.value.filter { definition.Locations?.contains(it.companyID) ?: false }
                            // For example, matching companies A, B and C give "A and 2 more". The
                            // order follows the company list, not Locations.
                            locationLabel = if (filtered.isEmpty()) "" else if (filtered.size == 1) filtered.first().name else "${filtered.first().name} and ${filtered.size - 1} more"
                        }
                        locationOptions = companies.value.map {
                            val isSelected = it.companyID == params.locationId || (definition.Locations?.contains(it.companyID) ?: false)
                            it.copy(isSelected = isSelected)
                        }
                    }
                }

                val filterValues = definition.Filters?.map { it.describe(entity.Columns) } ?: emptyList()
                // Each ungrouped column becomes a sentence such as "Group <field> of <name>". A
                // description of the filter is appended when the expression carries one that
                // FilterParser can parse.
                val groupingValues = definition.getUngroupedColumns().map { column ->
                    val expression = column.Expression ?: ""
                    val parsedResult = parseExpression(expression)
                    when (val parsedFilter = parsedResult.filter) {
                        is None -> """Group ${parsedResult.findFieldValue()} of ${column.FriendlyName}"""
                        is Some -> {
                            val parsedExpression = filterParser.parse(parsedFilter.value)
                            when (parsedExpression) {
                                is Result.Failure -> {
                                    // A filter that fails to parse is logged, and the label is
                                    // kept without the filter part, so one bad expression does not
                                    // stop the view model from being built.
                                    Timber.e(parsedExpression.exception)
                                    """Group ${parsedResult.findFieldValue()} of ${column.FriendlyName}"""
                                }
                                is Result.Success -> {
                                    val filterValue = parsedExpression.value
                                    """Group ${parsedResult.findFieldValue()} of ${column.FriendlyName} ${filterValue.describe(entity.Columns)}"""
                                }
                            }
                        }
                    }
                }

                // Gives the raw time span used for the selection. A String passes unchanged, and a
                // Double such as 3.0 becomes "3". Any other type gives an empty string, and a null
                // span is first replaced by ReportTimeSpan.None.
                val reportColumnLabel = run {
                    val reportTimeSpan = definition.TimeFrame?.TimeSpan ?: ReportTimeSpan.None
                    when (reportTimeSpan) {
                        is String -> reportTimeSpan
                        is Double -> reportTimeSpan.toInt().toString()
                        else -> ""
                    }
                }

                var chartMessage = ""
                var canAddDataVisualization = false
                // Guesses each grouping-flagged column's data type by finding a loaded column
                // whose DisplayFormat equals its Format, defaulting to String when none matches.
                val dataTypes = definition.getColumnsFlaggedByGrouping()
                    .map { column -> allColumns.firstOrNull { it.DisplayFormat == column.Format }?.DataType ?: DataType.String }

                // With child columns, charting needs at least one ungrouped (group calculation)
                // column. Without child columns, it needs either an axis that is already set or a
                // date or numeric column.
                if (definition.hasChildColumns()) {
                    if (definition.getUngroupedColumns().isEmpty())
                        chartMessage = "To display a chart, you first need to add a group calculation."
                    else
                        canAddDataVisualization = true
                } else {
                    val xAxis = definition.Visualization?.XAxis
                    val yAxis = definition.Visualization?.YAxis
                    // true if both axes are missing
                    if ((xAxis?.Expression == null && xAxis?.Field == null)
                        && (yAxis?.Expression == null && yAxis?.Field == null)) {
                        // When no axis is defined, only DateTime, Int32, Int64 or Decimal columns
                        // allow a chart. If every column is a String, canAddDataVisualization
                        // stays false and the message is set.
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
                    id = reportState.id ?: "",
                    title = reportState.title.valueOrDefault { "" },
                    description = reportState.description.valueOrDefault { "" },
                    reportType = reportState.type,
                    visualizationType = definition.Visualization?.Type ?: ReportVisualizationType.None,
                    dateRangeLabel = timeFrameLabel,
                    selectedDateRange = reportColumnLabel,
                    referenceDateLabel = referenceDateLabel,
                    referenceDateListItems = referenceDates,
                    selectedReferenceDate = definition.DateField ?: "",
                    locationLabel = locationLabel,
                    locations = locationOptions,
                    groupLabel = definition.getGroupingColumn()?.FriendlyName ?: "",
                    chartLabel = run {
                        // The branches are checked in order. With both axes set and a non-Metric
                        // type, Y "Revenue" and X "Month" give "Showing Revenue by Month". With
                        // both axes set and the Metric type, the fourth branch applies and needs
                        // Metric to be set; otherwise the placeholder text is used.
                        if (definition.Visualization?.YAxis != null && definition.Visualization?.XAxis != null && definition.Visualization?.Type != ReportVisualizationType.Metric) {
                            "Showing ${definition.Visualization?.YAxis?.FriendlyName} by ${definition.Visualization?.XAxis?.FriendlyName}"
                        } else if (definition.Visualization?.YAxis != null && definition.Visualization?.XAxis == null) {
                            "Total count by ${definition.Visualization?.YAxis?.FriendlyName}"
                        } else if (definition.Visualization?.YAxis == null && definition.Visualization?.XAxis != null) {
                            "${definition.Visualization?.XAxis?.FriendlyName}"
                        } else if (definition.Visualization?.Metric != null && definition.Visualization?.Type == ReportVisualizationType.Metric) {
                            "${definition.Visualization?.Metric?.FriendlyName}"
                        } else {
                            "Add Data Visualization"
                        }
                    },
                    calculationLabels = groupingValues,
                    selectedColumnsLabel = "${definition.getColumnsFlaggedByGrouping().size} Columns Selected:",
                    filterLabels = filterValues,
                    hasGroup = definition.hasChildColumns(),
                    isMine = reportState.isMine,
                    canEditChartOptions = canAddDataVisualization,
                    canNotEditChartOptionsErrorString = chartMessage,
                    shouldShowAddChartButton = definition.Visualization == null,
                    shouldShowPreviewMenuItem = reportState.isAdvanced)
            }
    }

    /**
     * Both inputs are ISO-8601 dates (yyyy-MM-dd), as the editor's custom range hands them on.
     * The output looks like "MM/dd/yyyy - MM/dd/yyyy".
     */
    private fun formatDateRange(start: String, end: String): String {
        val monthDayForm = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        // LocalDate.parse throws DateTimeParseException for any text not in yyyy-MM-dd form,
        // including the "null" produced at the call site when a date is missing. That exception
        // ends the stream in loadReportDetails.
        val formattedStart = LocalDate.parse(start).format(monthDayForm)
        val formattedEnd = LocalDate.parse(end).format(monthDayForm)
        return "$formattedStart - $formattedEnd"
    }

}
