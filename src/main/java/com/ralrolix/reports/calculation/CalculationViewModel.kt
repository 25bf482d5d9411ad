/*
 * Drives a screen that builds or edits one calculated report column: it loads the report's numeric
 * columns, lets the user pick an operation (an aggregate or a template), a column and an optional
 * filter, and sends the result to the shared DefinitionStateMachine. Picking an operation goes
 * through selectAggregate, which sets calculationName and the expression. refreshColumnOptions
 * then decides which columns to offer and, when exactly one fits, picks it through selectColumn,
 * which finishes the expression and the default name. The view reads state, displayedName and
 * operationCompleted as LiveData, while currentColumn and filterResult hold the draft until
 * saveCalculation emits UpdateCalculations. When args.index is not -1, the column load handler
 * replays these same calls from the saved expression to restore an existing calculation.
 */
package com.ralrolix.reports.calculation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.functional.Result
import app.functional.getOrElse
import app.filters.DefinitionStateMachine
import app.reporting.ColumnViewModel
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import app.reporting.ReportEntityFinder
import app.reporting.FilterSerializer
import app.filters.model.ParseError
import app.dashboard.model.AggregateFunction
import app.dashboard.model.aggregateOptions
import app.dashboard.model.describe
import app.dashboard.model.getUngroupedColumns
import app.dashboard.model.parseExpression
import app.data.mapper.FilterParser
import app.filters.DefinitionStateMachine.DefinitionAction
import app.filters.DefinitionStateMachine.ReportState
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.models.report.report.Filter
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Koin resolves each injected collaborator lazily on first use; init already uses stateMachine and
 * loadColumnsInteractor, so both must be resolvable when the ViewModel is created.
 */
class CalculationViewModel(private val args: AddCalculationArgs) : ViewModel(), KoinComponent
{
    // Holds every subscription made here so onCleared can drop them together.
    private val disposables = CompositeDisposable()
    private val stateMachine: DefinitionStateMachine by inject()
    private val loadColumnsInteractor: ReportColumnLoader by inject()
    private val filterParser: FilterParser by inject()
    private val serializeFilterInteractor: FilterSerializer by inject()
    private val reportEntityInteractor: ReportEntityFinder by inject()

    // Columns offered for calculations, replaced on each successful load; refreshColumnOptions
    // narrows them for each operation.
    private var columns = listOf<ColumnViewModel>()
    // Draft column: selectAggregate sets the expression and display format, selectColumn sets the
    // key and finishes the expression, and saveCalculation stamps the final name on it.
    private var currentColumn = ColumnViewModel()
    // Count-style functions: selectAggregate gives them NumberNoDecimals and leaves the format of
    // other aggregates untouched.
    private val aggregateFunctions = listOf(AggregateFunction.Count,
                                            AggregateFunction.CountAll,
                                            AggregateFunction.RowCount,
                                            AggregateFunction.RowCountAll)
    // Operation options whose value is either an AggregateFunction name or a template; labels are
    // looked up here by value.
    private val calculations = aggregateOptions()

    // Filter kept for saving, None when there is none; template operations and clearFilter reset
    // it.
    private var filterResult: Option<FilterValues> = None

    private val state = MutableLiveData<CalculationState>()
    private val displayedName = MutableLiveData<String>()
    // Set once per save to tell the view the action was sent.
    private val operationCompleted = MutableLiveData<OneTimeValue<Boolean>>()

    // Entity of the report, used by applyFilter to describe filters with the entity's column
    // labels.
    private var entityName: String = ""
    // Value of the chosen operation option, empty until selectAggregate runs; every later step
    // branches on whether it parses as an AggregateFunction.
    private var calculationName: String

    // filter is what saveCalculation sends; formatted and serialized are the readable and string
    // forms copied into the state.
    private data class FilterValues(val filter: Filter, val formatted: String, val serialized: String)

    // Snapshot for the view; operations starts as every aggregateOptions entry, with value as id
    // and label as title, none of them selected.
    data class CalculationState(
            val showColumns: Boolean = false,
            val showFilterButton: Boolean = false,
            val showFilter: Boolean = false,
            val formattedFilter: String = "",
            val serializedFilter: String = "",
            val columnsForSelection: List<BasicListItem> = listOf(),
            val operations: List<BasicListItem> = aggregateOptions()
                    .map {
                        BasicListItem(
                                id = it.value,
                                title = it.label
                        )
                    })

    init
    {
        // Set first because every later update goes through state.value?.copy, which does nothing
        // while the value is null.
        state.value = CalculationState()
        // blockingFirst waits on the calling thread for the first state, and the cast throws
        // ClassCastException if that state is not a ReportState.
        val reportState = stateMachine.stateStream().blockingFirst() as ReportState
        val reportEntity = reportState.definition

        if (reportEntity is Some)
        {
            // A definition without an entity yields the text None, which applyFilter then uses as
            // the entity name to look up.
            this.entityName = reportEntity.value.Entity ?: "None"
        }

        val loadColumnParameters = LoadColumnsParams(stateMachine.stateStream())
        val observer = loadColumnsInteractor.loadColumns(loadColumnParameters)
                .map { result ->
                    result.map { columns ->
                        columns.filter {
                            // Only numeric columns are offered for calculations: ColumnViewModel
                            // carries no aggregatable flag, and numeric columns are the aggregatable ones.
                                    (it.dataType == DataType.Int32 ||
                                            it.dataType == DataType.Int64 ||
                                            it.dataType == DataType.Decimal ||
                                            it.dataType == DataType.Decimal)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ColumnSelectionHandler(),
                        Consumer<Throwable> { Timber.e(it) }
                )

        disposables.add(observer)

        // Starts empty; selectAggregate gives it its real value.
        calculationName = ""
    }

    // Receives each column load on the main thread: a Left is only logged, while a Right replaces
    // columns and, for an edit, restores the saved calculation.
    private inner class ColumnSelectionHandler : Consumer<Either<ParseError, List<ColumnViewModel>>>
    {
        override fun accept(result: Either<ParseError, List<ColumnViewModel>>)
        {
            Timber.d(result.toString())
            when (result)
            {
                is Either.Right    ->
                {
                    Timber.d(result.b.toString())
                    columns = result.b

                    // -1 marks a new calculation; any other value indexes the definition's
                    // ungrouped columns.
                    if (args.index != -1)
                    {
                        //It's an edit. We should populate a lot of stuff.
                        val report = (stateMachine.stateStream().blockingFirst() as ReportState).definition
                        if (report is Some)
                        {
                            val definition = report.value
                            // args.index must lie within getUngroupedColumns, or this throws
                            // IndexOutOfBoundsException.
                            val columnToEdit = definition.getUngroupedColumns()[args.index]
                            // A missing expression is parsed as the empty string.
                            val parsedExpression = parseExpression(columnToEdit.Expression ?: "")
                            // resetName false keeps the label from naming the column, but
                            // refreshColumnOptions may still auto-select a sole column and name
                            // it; the saved friendly name set below overrides that displayed name.
                            selectAggregate(parsedExpression.type, false)

                            val fieldName = parsedExpression.fieldName
                            if (fieldName is Some)
                            {
                                // Runs after selectAggregate, so the expression is built from the
                                // restored calculationName.
                                selectColumn(fieldName.value, false)
                            }

                            // displayedName carries the calculation name shown to the user. Here it
                            // is the saved friendly name of the column being edited.
                            displayedName.value = columnToEdit.FriendlyName
                            val filterExpression = parsedExpression.filter
                            if (filterExpression is Some)
                            {
                                // Looks up by the definition's Entity, falling back to an empty
                                // name, rather than by the entityName field.
                                reportEntityInteractor.findEntityByName(definition.Entity ?: "")
                                        .map { entityResult ->
                                            val entityColumns = entityResult.map { it.Columns }.getOrElse { emptySet() }
                                            // A parse failure reaches FilterApplicationHandler as
                                            // a Failure and is only logged; serialized keeps the
                                            // saved text as it was.
                                            filterParser.parse(filterExpression.value).map { filter ->
                                                FilterValues(
                                                        filter = filter,
                                                        formatted = filter.describe(entityColumns),
                                                        serialized = filterExpression.value)
                                            }
                                        }
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(FilterApplicationHandler(),
                                                Consumer<Throwable> { Timber.e(it) })
                                        .also { disposables.add(it) }
                            }
                        }
                    }
                }
                is Either.Left     ->
                {
                    Timber.e(result.a.toString())
                }
            }
        }
    }

    // Shows the filter restored while editing, and does so only when it parsed.
    private inner class FilterApplicationHandler : Consumer<Result<FilterValues>>
    {
        override fun accept(result: Result<FilterValues>)
        {
            when (result)
            {
                is Result.Success ->
                {
                    val filterValues = result.value
                    // Kept so that saveCalculation sends this filter again unless the user clears
                    // it.
                    filterResult = Some(filterValues)
                    state.value = state.value?.copy(
                            showFilterButton = false,
                            showFilter = true,
                            formattedFilter = filterValues.formatted,
                            serializedFilter = filterValues.serialized)
                    Timber.tag("FILTER")
                    Timber.d(filterValues.toString())
                }
                is Result.Failure -> Timber.e(result.exception)
            }
        }

    }

    // Returns to the no-filter state with the add button visible, so saveCalculation then sends
    // None.
    fun clearFilter()
    {
        val currentState = state.value
        state.value = currentState?.copy(showFilterButton = true,
                showFilter = false,
                formattedFilter = "",
                serializedFilter = "")
        this.filterResult = None
    }

    override fun onCleared()
    {
        super.onCleared()
        // Disposes pending lookups so their handlers stop writing into this ViewModel's LiveData.
        disposables.clear()
    }

    // Describes the filter with the entity's column labels and serializes it; only when the lookup
    // and the serialization both succeed does it show the filter and keep it for saving.
    fun applyFilter(filter: Filter)
    {
        reportEntityInteractor.findEntityByName(entityName)
                .map { reportEntityResult ->
                    reportEntityResult.map { reportEntity ->
                        val formatted = serializeFilterInteractor.serializeFilter(filter)
                        // A serialization failure becomes None, which leaves the state and
                        // filterResult unchanged.
                        when (formatted)
                        {
                            is Result.Failure -> run {
                                Timber.e(formatted.exception)
                                None
                            }
                            is Result.Success -> Some(FilterValues(
                                    filter = filter,
                                    formatted = filter.describe(reportEntity.Columns),
                                    serialized = formatted.value))
                        }
                    }
                }
                .subscribe({ evaluation ->
                    when (evaluation)
                    {
                        is Either.Right ->
                        {
                            // The local filterResult shadows the property here, hence
                            // this.filterResult below.
                            when (val filterResult = evaluation.b)
                            {
                                is Some -> run {
                                    val current = this.state.value
                                    this.state.value = current?.copy(
                                            showFilterButton = false,
                                            showFilter = true,
                                            formattedFilter = filterResult.value.formatted,
                                            serializedFilter = filterResult.value.serialized)
                                    this.filterResult = Some(filterResult.value)
                                }
                                is None -> Unit
                            }
                        }
                        is Either.Left  -> run {
                            Timber.e(evaluation.a.toString())
                        }
                    }
                }, { error ->
                    Timber.e(error)
                }
                ).also { disposables.add(it) }
    }

    // Sends the draft column under the given name, plus the kept filter, to the state machine;
    // args.index tells it which calculation to update, and -1 means a new one.
    fun saveCalculation(calculationName: String)
    {
        // filterResult is a mutable property, so the Some branch casts explicitly instead of
        // relying on a smart cast; only the Filter itself is sent.
        val filterResultValue = when (filterResult)
        {
            is Some -> Some((filterResult as Some<FilterValues>).value.filter)
            is None -> None
        }

        stateMachine.actionSubject.onNext(DefinitionAction.UpdateCalculations(args.index,
                currentColumn.copy(name = calculationName),
                filterResultValue))
        // Set after the action is emitted, so observers react only once it has been sent.
        operationCompleted.value = OneTimeValue(true)
    }

    fun getDisplayedName(): LiveData<String>
    {
        return displayedName
    }

    fun getOperationCompleted(): LiveData<OneTimeValue<Boolean>>
    {
        return operationCompleted
    }

    fun getCalculationState(): LiveData<CalculationState>
    {
        return state
    }

    // Records key as the chosen column and rebuilds the expression for the current
    // calculationName; resetName false keeps the current name, as the edit flow needs.
    fun selectColumn(key: String, resetName: Boolean = true)
    {
        // onEach flips isSelected in place so that only the item whose id equals key is selected;
        // the copy hands observers a new state that holds the same list.
        val updatedState = state.value?.copy(columnsForSelection = state.value?.columnsForSelection?.onEach {
            it.apply {
                isSelected = key == it.id
            }
        } ?: columns.map {
            BasicListItem(
                    id = it.key,
                    title = it.name
            )
        })
        state.value = updatedState

        // valueOf throws for any value that is not an AggregateFunction name, so a template option
        // lands in Failure.
        when (val aggregateType = Result.catching { AggregateFunction.valueOf(calculationName) })
        {
            is Result.Failure -> run {
                // Each EXPRESSION_PLACEHOLDER in the template is replaced by the column key; the
                // name stays as selectAggregate set it.
                currentColumn = currentColumn.copy(key = key,
                                                   expression = calculationName.replace("EXPRESSION_PLACEHOLDER", key),
                                                   displayFormat = DisplayFormat.Percent)
            }
            is Result.Success -> run {
                val aggregate = aggregateType.value
                currentColumn = currentColumn.copy(key = key,
                                                   expression = "${aggregate.name}(${'"'}$key${'"'})")

                if (resetName)
                {
                    // Built after the selection marks above, so a label Total and a column titled
                    // Price give Total Price; first throws NoSuchElementException if no option has
                    // calculationName as its value.
                    val name = "${calculations.first { it.value == calculationName }.label} " +
                               "${state.value?.columnsForSelection?.firstOrNull { it.isSelected }?.title}"
                    currentColumn = currentColumn.copy(name = name)
                    displayedName.value = name
                }
            }
        }

        Timber.tag("CALCULATION")
        Timber.d(currentColumn.toString())
    }

    // Runs when an operation is picked: it stores value as calculationName, sets the expression
    // and format, adjusts the filter controls, rebuilds the column choices and marks the picked
    // operation.
    fun selectAggregate(value: String, resetName: Boolean = true)
    {
        calculationName = value
        when (val aggregateType = Result.catching { AggregateFunction.valueOf(value) })
        {
            is Result.Failure ->
            {
                val error = aggregateType.exception
                // The label comes from the option with this value, and first throws if there is
                // none.
                if (resetName)
                {
                    currentColumn = currentColumn.copy(name = calculations.first { it.value == value }.label)
                    displayedName.value = currentColumn.name
                }
                // A template is its own expression until selectColumn fills its placeholder.
                currentColumn = currentColumn.copy(expression = value, displayFormat = DisplayFormat.Percent)

                // A template takes no filter, so both controls hide and any kept filter is
                // dropped.
                state.value = state.value?.copy(showFilter = false, showFilterButton = false)
                filterResult = None
            }
            is Result.Success ->
            {
                val aggr = aggregateType.value
                // Count, CountAll and RowCountAll get Name() and every other aggregate gets
                // "RowCount()" here. selectColumn later overwrites this with Name("key").
                // CountAll, RowCount and RowCountAll offer no columns, so for them it stays Name().
                currentColumn = currentColumn.copy(expression = when (aggr)
                                                   {
                                                       AggregateFunction.Count -> "Count()"
                                                       AggregateFunction.CountAll -> "CountAll()"
                                                       AggregateFunction.RowCountAll -> "RowCountAll()"
                                                       else                    -> "RowCount()"
                                                   },
                                                   displayFormat = if (aggregateFunctions.contains(aggr))
                                                   {
                                                       DisplayFormat.NumberNoDecimals
                                                   }
                                                   else
                                                   {
                                                       // Other aggregates keep the draft's current format,
                                                       // which may still be Percent from an earlier
                                                       // template choice.
                                                       currentColumn.displayFormat
                                                   })

                updateAggregateState(aggr)
            }
        }

        // Runs in both branches after calculationName is set, because the offered columns depend
        // on it; it may call selectColumn, which reads calculationName too.
        refreshColumnOptions()
        // Marks only the option whose id equals value, mutating the items in place.
        state.value = state.value?.copy(operations =
        state.value?.operations?.onEach {
            it.apply {
                isSelected = it.id == value
            }
        } ?: listOf())

        Timber.tag("CALCULATION")
        Timber.d(currentColumn.toString())
    }

    // Offers the columns that fit the selected calculation and picks or names the column when no choice is left
    private fun refreshColumnOptions()
    {
        // Same test as in selectColumn: a Failure means calculationName is a template.
        val aggregateType = Result.catching { AggregateFunction.valueOf(calculationName) }
        val availableColumns = when (aggregateType)
        {
            is Result.Failure ->
                if (calculationName.contains("EXPRESSION_PLACEHOLDER"))
                {
                    // A template with the placeholder needs a column, so non-DateTime columns are
                    // offered; a template without it needs none.
                    columns.filter { it.dataType != DataType.DateTime }
                }
                else
                {
                    listOf()
                }
            is Result.Success -> when (aggregateType.value)
            {
                // These three take no column.
                AggregateFunction.CountAll,
                AggregateFunction.RowCount,
                AggregateFunction.RowCountAll -> listOf()
                // Count may use any loaded column, whatever its type.
                AggregateFunction.Count       -> columns
                else                          -> columns.filter { it.dataType != DataType.DateTime }
            }
        }

        val columnItems = availableColumns.map {
            BasicListItem(
                    id = it.key,
                    title = it.name
            )
        }
        // A fresh list drops any earlier selection marks.
        state.value = state.value?.copy(columnsForSelection = columnItems)

        // With a single choice the column is picked at once and gets a fresh name.
        if (columnItems.size == 1)
        {
            selectColumn(columnItems.first().id)
        }
        else if (columnItems.isEmpty() && aggregateType is Result.Success)
        {
            // An aggregate without columns is named from the function alone, so CountAll becomes
            // Count All; a template with no choices keeps the label set in selectAggregate.
            currentColumn = currentColumn.copy(name = formatCalculationName(calculationName))
            displayedName.value = currentColumn.name
        }
    }

    // The listed functions show the kept filter if there is one and otherwise the add button;
    // RowCountAll and any function not listed hide both.
    private fun updateAggregateState(aggregateFunction: AggregateFunction)
    {
        state.value = when (aggregateFunction)
        {
            AggregateFunction.Sum,
            AggregateFunction.Average,
            AggregateFunction.Min,
            AggregateFunction.Max,
            AggregateFunction.Count,
            AggregateFunction.CountAll,
            AggregateFunction.RowCount -> state.value?.copy(showFilter = filterResult.isNotEmpty(),
                                                            showFilterButton = filterResult.isEmpty())
            else                       -> state.value?.copy(showFilterButton = false, showFilter = false)
        }
    }

    // Used by refreshColumnOptions when an aggregate leaves no column to choose.
    private fun formatCalculationName(name: String): String
    {
        // A space goes before each capital letter but the first, so "RowCountAll" becomes "Row Count All".
        return Regex("(?<!^)([A-Z])").replace(name, " \$1")
    }
}
