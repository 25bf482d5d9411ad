/*
 * Drives a chart-options screen by keeping a local copy of a report definition and projecting it
 * into LiveData for the view. The init subscription combines column-load results with the
 * definition state stream. On each successful emission it replaces the local definition and runs
 * applyDefinition, then snapshots the displayed values. Each public selection method writes an
 * edited copy of the definition and reruns applyDefinition. It then compares the new display
 * against that snapshot to set chartOptionsChanged. saveDefinition is the only path that sends the
 * edited definition back to the state machine.
 */
package com.ralrolix.reports.chartselect

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.orElse
import app.filters.DefinitionStateMachine
import app.reporting.ColumnViewModel
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import app.dashboard.model.basicAggregateOptions
import app.dashboard.model.getColumnsFlaggedByGrouping
import app.dashboard.model.extractFunctionName
import app.dashboard.model.getGroupingColumn
import app.dashboard.model.hasChildColumns
import app.dashboard.model.getUngroupedColumns
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.report.Column
import com.ralrolix.models.report.report.Metric
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.models.report.report.ReportSummaryCalculationType
import com.ralrolix.models.report.report.ReportVisualizationTheme
import com.ralrolix.models.report.report.ReportVisualizationType
import com.ralrolix.models.report.report.Visualization
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class VisualizationViewModel : ViewModel(), KoinComponent {

    /**
     * Holds the column subscription so onCleared can dispose it together with the view model.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    private val stateMachine: DefinitionStateMachine by inject()
    private val loadColumnsInteractor: ReportColumnLoader by inject()

    val chartType = MutableLiveData<String>()
    val isChartTypeEnabled = MutableLiveData<Boolean>()
    val chartTheme = MutableLiveData<String>()
    val showAxisOptions = MutableLiveData<Boolean>()
    val showValueOptions = MutableLiveData<Boolean>()
    val showSummaryOptions = MutableLiveData<Boolean>()
    val fieldLabel = MutableLiveData<String>()
    val selectedField = MutableLiveData<String>()
    val sectionLabel = MutableLiveData<String>()
    val selectedValueField = MutableLiveData<String>()
    val fieldOptions = MutableLiveData<List<BasicListItem>>()
    val metricFieldOptions = MutableLiveData<List<BasicListItem>>()
    val themeOptions = MutableLiveData<List<BasicListItem>>()
    val chartOptionsChanged = MutableLiveData<Boolean>()
    /**
     * Set to Loading when the column load yields a Left or when the combined stream errors.
     */
    val loadState = MutableLiveData<OneTimeValue<ChartLoadState>>()

    /**
     * Starts true and is recomputed from hasChildColumns on every applyDefinition pass.
     */
    var isMetric = true
        private set
    var selectedChartType = ReportVisualizationType.None
        private set

    /**
     * The next three lateinit fields are set only by a Right emission, so selection, save or apply
     * calls made before that emission throw UninitializedPropertyAccessException.
     */
    private lateinit var chartOptionsStartingState: ChartOptionsState
    private lateinit var definition: ReportDefinition
    private lateinit var columnSet: Set<ColumnViewModel>
    // Holds the date fields for axis charts and the numeric fields for metric charts.
    private val dateFields: MutableList<ColumnViewModel> = mutableListOf()

    init {
        // combineLatest emits once both streams have emitted and again whenever either emits. Each
        // emission replaces the local definition, so unsaved edits are overwritten. The work is
        // subscribed on io and observed on the main thread, which LiveData's value setter
        // requires.
        val columnsSubscription = Observables
            .combineLatest(loadColumnsInteractor.loadColumns(
                LoadColumnsParams(stateMachine.stateStream())
            ), stateMachine.stateStream())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (columnsEither, definitionState) ->
                definition = definitionState.definition orElse { ReportDefinition() }
                // A Left means columns are not available yet, so nothing is applied and only the
                // loading state is posted.
                when (columnsEither) {
                    is Either.Left -> {
                        loadState.value = OneTimeValue(ChartLoadState.Loading)
                    }
                    is Either.Right -> {
                        // columnSet must be assigned before applyDefinition, which looks columns
                        // up in it. The snapshot is taken after applying so it holds the freshly
                        // set values.
                        columnSet = columnsEither.value
                        applyDefinition()
                        captureStartingState()
                    }
                }
            }, {
                loadState.value = OneTimeValue(ChartLoadState.Loading)
            })
        disposables.add(columnsSubscription)
    }

    /**
     * Rebuilds every LiveData from the local definition, branching on chart type. Column, Bar,
     * Donut, Area and Pie use grouping axes. Top5 and Top10 use a description field. Metric uses a
     * numeric field plus an aggregate. Any other type hides all option panels.
     */
    private fun applyDefinition() {
        val chartTypeValue = definition.Visualization?.Type ?: ReportVisualizationType.None
        selectedChartType = chartTypeValue
        chartType.value = chartTypeValue.toString()

        val chartThemeValue = definition.Visualization?.Theme ?: ReportVisualizationTheme.Default
        chartTheme.value = chartThemeValue.toString()
        // Option ids are the theme ordinal as a string. An option is selected when its value
        // equals the current theme's value.
        themeOptions.value = ReportVisualizationTheme.values().map {
            BasicListItem(it.ordinal.toString(), it.toString(), it.value == chartThemeValue.value)
        }

        // showValueOptions follows isMetric here, but the Metric branch forces it on and the
        // fallback branch forces it off.
        isMetric = definition.hasChildColumns()

        showValueOptions.value = isMetric

        if (selectedChartType == ReportVisualizationType.Column
            || selectedChartType == ReportVisualizationType.Bar
            || selectedChartType == ReportVisualizationType.Donut
            || selectedChartType == ReportVisualizationType.Area
            || selectedChartType == ReportVisualizationType.Pie) {
            // With child columns, value options are the ungrouped columns with ids
            // "expression-<Expression>". The selection falls back to the first ungrouped column
            // when no YAxis name is set.
            if (isMetric) {
                showAxisOptions.value = true
                showSummaryOptions.value = true
                fieldLabel.value = "Group"
                selectedField.value = definition.Visualization?.XAxis?.FriendlyName
                metricFieldOptions.value = listOf()
                sectionLabel.value = "Group Calculations"
                selectedValueField.value = definition.Visualization?.YAxis?.FriendlyName ?: definition.getUngroupedColumns().firstOrNull()?.FriendlyName
                fieldOptions.value = definition.getUngroupedColumns().map {
                    BasicListItem("expression-${it.Expression ?: ""}", it.FriendlyName ?: "", isSelected = it.FriendlyName == selectedValueField.value)
                }
            } else {
                // Without child columns, the value list holds DateTime fields from the schema.
                // These are resolved against columnSet by matching the column key to each schema
                // Field.
                showAxisOptions.value = true
                showSummaryOptions.value = true
                fieldLabel.value = "Group"
                selectedField.value = definition.Visualization?.XAxis?.FriendlyName
                dateFields.clear()
                definition.Schema.Columns?.forEach {
                    // lastOrNull means that if two loaded columns share a key, the later one is
                    // used.
                    val columnExists = columnSet.lastOrNull { column -> column.key == it.Field }
                    if (columnExists != null && columnExists.dataType == DataType.DateTime) {
                        dateFields.add(columnExists)
                    }
                }
                metricFieldOptions.value = listOf()
                sectionLabel.value = "Choose a Date"
                selectedValueField.value = if (definition.Visualization?.YAxis?.FriendlyName != null) {
                    definition.Visualization?.YAxis?.FriendlyName
                } else {
                    dateFields.firstOrNull()?.name
                }
                // distinct drops repeated entries when the schema lists a field twice. The
                // "field-<key>" ids are routed to the field branch of selectOption.
                fieldOptions.value = dateFields.distinct().map {
                    BasicListItem("field-${it.key}", it.name, isSelected = it.name == selectedValueField.value)
                }
            }
        } else if (selectedChartType == ReportVisualizationType.Top5 || selectedChartType == ReportVisualizationType.Top10) {
            // Selection is matched on Expression instead of FriendlyName, with nulls compared as
            // "". A missing YAxis expression therefore marks every column with a null expression
            // as selected.
            showAxisOptions.value = true
            showSummaryOptions.value = true
            fieldLabel.value = "Description Field"
            selectedField.value = definition.Visualization?.XAxis?.FriendlyName
            metricFieldOptions.value = listOf()
            sectionLabel.value = "Description Metric"
            selectedValueField.value = definition.Visualization?.YAxis?.FriendlyName
            fieldOptions.value = definition.getUngroupedColumns().map {
                BasicListItem("expression-${it.Expression ?: ""}", it.FriendlyName ?: "", isSelected = (it.Expression ?: "") == (definition.Visualization?.YAxis?.Expression ?: ""))
            }
        } else if (selectedChartType == ReportVisualizationType.Metric) {
            // dateFields is reused here to hold grouping-flagged columns of type Int32, Int64 or
            // Decimal.
            showAxisOptions.value = true
            showValueOptions.value = true
            showSummaryOptions.value = true
            dateFields.clear()
            definition.getColumnsFlaggedByGrouping().forEach {
                val columnExists = columnSet.lastOrNull { column -> column.key == it.Field }
                if (columnExists != null && (columnExists.dataType == DataType.Int32 || columnExists.dataType == DataType.Int64 || columnExists.dataType == DataType.Decimal)) {
                    dateFields.add(columnExists)
                }
            }
            fieldLabel.value = "Metric Field"
            selectedField.value = if (definition.Visualization?.Metric?.FriendlyName != null) {
                definition.Visualization?.Metric?.FriendlyName
            } else {
                dateFields.firstOrNull()?.name
            }

            // Ids in both lists carry the "expression-" prefix, but in the else case they hold a
            // column key. This is why selectMetric also matches on Field.
            if (definition.hasChildColumns()) {
                metricFieldOptions.value = definition.getUngroupedColumns().map {
                    BasicListItem("expression-${it.Expression ?: ""}", it.FriendlyName ?: "", isSelected = it.FriendlyName == selectedField.value)
                }
            } else {
                metricFieldOptions.value = dateFields.map {
                    BasicListItem("expression-${it.key}", it.name, isSelected = it.name == selectedField.value)
                }
            }
            sectionLabel.value = "Metric Operation"
            selectedValueField.value = definition.Visualization?.Metric?.Summary?.toString()
            // Ids are "metric-<value>". An option is selected when its label equals the function
            // name extracted from the current summary's name, or from "" when there is none.
            fieldOptions.value = basicAggregateOptions().map {
                BasicListItem("metric-${it.value}", it.label, isSelected = it.label == extractFunctionName(definition.Visualization?.Metric?.Summary?.name ?: "").orNull())
            }
        } else {
            // Only the three visibility flags change here; labels and option lists keep their
            // previous values.
            showAxisOptions.value = false
            showValueOptions.value = false
            showSummaryOptions.value = false
        }
    }

    /**
     * Null LiveData values are stored as "", so a field that was never set compares equal to an
     * empty one.
     */
    private fun captureStartingState() {
        chartOptionsStartingState = ChartOptionsState(
            chartType = chartType.value ?: "",
            theme = chartTheme.value ?: "",
            fieldLabel = selectedField.value ?: "",
            sectionLabel = selectedValueField.value ?: ""
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the combined subscription so no further emissions touch this view model.
        disposables.clear()
    }

    /**
     * The id is routed by substring in the order expression, field, metric. An id containing more
     * than one of these words takes the first matching branch. When nothing matches, the
     * definition is left unchanged.
     */
    fun selectOption(id: String, friendlyName: String) {
        if (id.contains("expression")) {
            // For example, "expression-Sum(Total)" gives "Sum(Total)". The column must match both
            // that expression and the friendly name.
            val expression = id.split("expression-").getOrNull(1) ?: ""
            val column = definition.getUngroupedColumns().firstOrNull {
                it.Expression == expression && it.FriendlyName == friendlyName
            }
            if (column != null) setYAxisColumn(column)
        } else if (id.contains("field")) {
            val expression = id.split("field-").getOrNull(1) ?: ""
            // Searches only grouping-flagged columns, requiring Field to equal the key taken from
            // the id.
            val column = definition.getColumnsFlaggedByGrouping().firstOrNull {
                it.Field == expression && it.FriendlyName == friendlyName
            }
            if (column != null) setYAxisColumn(column)
        } else if (id.contains("metric")) {
            val summaryName = id.split("metric-").getOrNull(1) ?: ""
            // Summary is resolved by enum name, and an unknown name becomes None. If Visualization
            // or Metric is null, the safe-call copies leave it null, so no summary is stored.
            definition = definition.copy(Visualization = definition.Visualization?.copy(
                Metric = definition.Visualization?.Metric?.copy(
                    Summary = ReportSummaryCalculationType.values().firstOrNull { it.name == summaryName } ?: ReportSummaryCalculationType.None
                ))
            )
            applyDefinition()
            updateChartOptionsChanged()
        }
    }

    fun selectMetric(id: String, friendlyName: String) {
        // Takes the text after the first dash, e.g. "expression-Total" gives "Total".
        val expression = id.split("-", limit = 2).getOrNull(1) ?: ""
        // Child-column definitions are matched against ungrouped columns by expression. Otherwise
        // grouping-flagged columns are matched by Field or Expression, since those option ids
        // carry column keys.
        if (definition.hasChildColumns()) {
            val column = definition.getUngroupedColumns().firstOrNull {
                it.Expression == expression && it.FriendlyName == friendlyName
            }
            if (column != null) {
                Timber.d("jsample: expression = $expression")
                // Copies the matched column's properties into a new Metric, with a null Expression
                // or FriendlyName stored as "". When Visualization is null, nothing is written.
                definition = definition.copy(Visualization = definition.Visualization?.copy(
                    Metric = Metric(column.Expression ?: "",
                        column.Field,
                        column.Format,
                        column.FriendlyName ?: "",
                        column.Grouping,
                        column.Sort,
                        column.Summary))
                )
            }
        } else {
            val column = definition.getColumnsFlaggedByGrouping().firstOrNull {
                (it.Field == expression || it.Expression == expression) && it.FriendlyName == friendlyName
            }
            if (column != null) {
                definition = definition.copy(Visualization = definition.Visualization?.copy(
                    Metric = Metric(column.Expression ?: "",
                        column.Field,
                        column.Format,
                        column.FriendlyName ?: "",
                        column.Grouping,
                        column.Sort,
                        column.Summary))
                )
            }
        }
        // Reapplied even when no column matched, so the displayed state and the changed flag are
        // refreshed either way.
        applyDefinition()
        updateChartOptionsChanged()
    }

    /**
     * Shared by the expression and field branches of selectOption. A null Visualization is left
     * unchanged.
     */
    private fun setYAxisColumn(column: Column) {
        definition = definition.copy(Visualization = definition.Visualization?.copy(YAxis = column))
        applyDefinition()
        updateChartOptionsChanged()
    }

    fun setChartType(selected: ReportVisualizationType) {
        // Top5, Top10 and Metric charts get a Metric seeded from the current YAxis. Each property
        // falls back independently to the first ungrouped column. All other types clear Metric to
        // null.
        val metric = if (selected == ReportVisualizationType.Top5
            || selected == ReportVisualizationType.Top10
            || selected == ReportVisualizationType.Metric) {
            Metric(
                Expression = definition.Visualization?.YAxis?.Expression ?: definition.getUngroupedColumns().firstOrNull()?.Expression,
                Field = definition.Visualization?.YAxis?.Field ?: definition.getUngroupedColumns().firstOrNull()?.Field,
                FriendlyName = definition.Visualization?.YAxis?.FriendlyName ?: definition.getUngroupedColumns().firstOrNull()?.FriendlyName,
                Summary = definition.Visualization?.YAxis?.Summary ?: definition.getUngroupedColumns().firstOrNull()?.Summary
            )
        } else {
            null
        }
        // When no Visualization exists, one is built with the default theme, the grouping column
        // as XAxis and the first ungrouped column as YAxis. Type and Metric are then overwritten
        // in both cases. For example, picking Pie on a definition with no Visualization yields
        // Type Pie with Metric null.
        definition = definition.copy(Visualization = (definition.Visualization ?: Visualization(
            Metric = metric,
            Theme = ReportVisualizationTheme.Default,
            Type = selected,
            XAxis = definition.getGroupingColumn(),
            YAxis = definition.getUngroupedColumns().firstOrNull()
        )).copy(
            Metric = metric,
            Type = selected
        ))
        applyDefinition()
        updateChartOptionsChanged()
    }

    fun setChartTheme(theme: ReportVisualizationTheme) {
        // With no Visualization this changes nothing, but the display and changed flag are still
        // recomputed.
        definition = definition.copy(Visualization = definition.Visualization?.copy(Theme = theme))
        applyDefinition()
        updateChartOptionsChanged()
    }

    fun saveDefinition() {
        // If the state stream then emits, the init subscription reapplies the result and retakes
        // the starting snapshot.
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateReportChartOptions(definition))
    }

    /**
     * Builds the same four-string snapshot as captureStartingState. Changing only the theme from
     * Default, for example, makes the theme string differ, so the flag becomes true.
     */
    private fun updateChartOptionsChanged() {
        val optionsState = ChartOptionsState(
            chartType = chartType.value ?: "",
            theme = chartTheme.value ?: "",
            fieldLabel = selectedField.value ?: "",
            sectionLabel = selectedValueField.value ?: ""
        )

        chartOptionsChanged.value = optionsState != chartOptionsStartingState
    }
}
