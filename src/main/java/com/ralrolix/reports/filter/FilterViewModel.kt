/*
 * Drives the UI that builds or edits one report filter: a column, an operator and the values they
 * take. On creation it reads the current report definition from the state machine, picks up a
 * preset filter from an index or a serialized string, and loads the column list. Selecting a
 * column then loads its options or hierarchy levels and the operators its data type allows.
 * Choosing an operator sets the FilterState flags that say which input is shown, and applyFilter
 * reads those flags back to collect and check values before building a Filter. Every Rx
 * subscription goes into one CompositeDisposable that onCleared disposes.
 */
package com.ralrolix.reports.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.filters.DefinitionStateMachine
import app.data.mapper.FilterParser
import app.filters.model.ParseError
import app.reporting.ColumnViewModel
import app.reporting.FilterOptionsRepository
import app.reporting.HierarchyOptionsRepository
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import app.reporting.LoadHierarchyParams
import app.reporting.LoadOptionsParams
import app.functional.Either
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.functional.firstOrNone
import app.functional.getOrElse
import app.functional.toOption
import com.f2prateek.rx.preferences2.Preference
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.ListableType
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.models.report.report.Filter
import com.ralrolix.models.report.report.ReportOperator
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.createSelectableItem as selectableItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import java.util.Comparator

/**
 * Each handler replaces state with a copy, though list items inside it (isSelected, value) are
 * mutated in place; args decides where the preset comes from and whether applyFilter posts
 * UpdateFilters.
 */
class FilterViewModel(
    private val args: ModifyFilterArgs
) : ViewModel(), KoinComponent {

    /**
     * Dependencies are resolved from Koin on first use; the state machine supplies both the
     * definition read in init and the action subject applyFilter posts to.
     */
    private val stateMachineProvider: DefinitionStateMachine by inject()
    private val reportColumnLoader: ReportColumnLoader by inject()
    private val filterOptionsRepositoryProvider: FilterOptionsRepository by inject()
    private val hierarchyRepositoryProvider: HierarchyOptionsRepository by inject()
    private val filterParser: FilterParser by inject()
    /**
     * Preference bound under the named qualifier; its value becomes the only location when the
     * definition lists none.
     */
    private val selectedValueProvider: Preference<String> by inject(named("LocationId"))

    /**
     * Turns a result of (id, title) pairs into one hierarchy level with no chosen value, leaving a
     * Left untouched; reloadHierarchy and loadHierarchyItems both map through it.
     */
    private val hierarchyMapper: Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> by lazy {
        Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> { result ->
            result.map { pairs ->
                HierarchyListItemView(None, pairs.map { (id, title) -> createSelectableItem(id, title) })
            }
        }
    }

    /**
     * Appends each successfully loaded level to hierarchyOptions, so the list grows one level per
     * load that returned items; a level with no items is dropped and only clears loading.
     */
    private val hierarchyConsumer: Consumer<Either<ParseError, HierarchyListItemView>> by lazy {
        Consumer<Either<ParseError, HierarchyListItemView>> { result ->
            when (result) {
                is Either.Right -> {
                    val view = result.b
                    if (view.values.isNotEmpty()) {
                        // Read when the result arrives, so concatenated loads each see the levels
                        // appended before them.
                        val hierarchy = state.value?.hierarchyOptions ?: emptyList()
                        // The first level gets a prompt as its label
                        if (hierarchy.isEmpty()) {
                            view.label = "Select Category"
                        }
                        // toMutableList makes a new list, so the level is added to a copy rather
                        // than to the list observers already hold.
                        state.value = state.value?.copy(
                            hierarchyOptions = hierarchy.toMutableList().apply { add(view) },
                            loading = false
                        )
                    } else {
                        state.value = state.value?.copy(
                            loading = false
                        )
                    }
                }
                is Either.Left -> {
                    // A Left is reported through errorMessage and still clears the loading flag.
                    state.value = state.value?.copy(
                        errorMessage = Some(ReportState.Ready),
                        loading = false
                    )
                }
            }
        }
    }

    /**
     * Display pattern for the date fields in state; stored filters use ISO dates, and
     * toDisplayDate and toIsoDate convert between the two.
     */
    private val dateFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofPattern("MM/dd/yyyy") }

    /**
     * Every subscription made in this class is added here so onCleared can dispose them together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Sent with every options and hierarchy request; filled only in init.
     */
    private val locations: MutableList<String> = mutableListOf()

    /**
     * Sent with options and hierarchy requests; keeps its initial value when the state machine has
     * no definition.
     */
    private var entity: String = ""

    /**
     * Columns from the last successful load; selectColumnItem looks keys up here with first, so it
     * throws until that load has arrived.
     */
    private var columns: List<ColumnViewModel> = emptyList()

    /**
     * Operator for the current column; None means none chosen yet, and applyFilter refuses to
     * build a filter while it is None.
     */
    private var operator: ReportOperator = ReportOperator.None

    /**
     * Preset filter to replay into the form; set to None once replayed so later user choices are
     * not overwritten.
     */
    private var filter: Option<Filter> = None

    val state: MutableLiveData<FilterState> = MutableLiveData()

    /**
     * Column choices for the column picker, sorted by title.
     */
    val options: MutableLiveData<List<BasicListItem>> = MutableLiveData()

    /**
     * Id of the checked true/false radio button for Boolean columns; applyFilter treats any id
     * other than action_true as false.
     */
    val selectedChoice: MutableLiveData<Int> = MutableLiveData()

    val selectedColumn: MutableLiveData<ColumnViewModel> = MutableLiveData()

    /**
     * Follows selectedColumn and exposes only its name.
     */
    val selectedColumnName: LiveData<String> =
        Transformations.map(selectedColumn) { columnViewModel -> columnViewModel?.name }

    /**
     * Runs synchronously on construction: blockingFirst waits for the state machine's current
     * state, so the definition and preset are known before the column load starts.
     */
    init {
        state.value = FilterState()
        val definition = stateMachineProvider.stateStream().blockingFirst().definition
        if (definition is Some) {
            entity = definition.value.Entity ?: "None"
            val definedLocations = definition.value.Locations
            // With no locations in the definition, the stored preference value is used as the only
            // location.
            if (definedLocations.isNullOrEmpty()) {
                locations.add(selectedValueProvider.get())
            } else {
                locations.addAll(definition.value.Locations ?: emptyList())
            }

            // An index of -1 means a new filter, whose preset can only come from the serialized
            // string; any other index edits the filter at that position in the definition.
            if (args.index != -1) {
                val filters = definition.value.Filters
                filter = if (filters?.isEmpty() != true) {
                    // args.index must lie within the definition's Filters for this lookup.
                    Some((definition.value.Filters as List<Filter>)[args.index])
                } else {
                    None
                }
            } else if (args.serializedFilter.isNotEmpty()) {
                filter = filterParser.parse(args.serializedFilter).toOption()
            }
        }

        // The preset's column, or None when there is no preset, is passed to the column loader
        // along with the state stream.
        val columnFilter = filter.map { it.Column }

        // Results are observed on the main thread because the handlers write LiveData.value, which
        // may only be set there.
        val disposable = reportColumnLoader.loadColumns(LoadColumnsParams(stateMachineProvider.stateStream(), columnFilter))
            .map { result -> result.map { columns -> columns.toList() } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { items ->
                    when (items) {
                        is Either.Left -> {
                            state.value = state.value?.reset()?.copy(
                                errorMessage = Some(ReportState.Error),
                                loading = false
                            )
                            Timber.e(items.a.toString())
                        }
                        is Either.Right -> {
                            // Stored before options are published, so any column picked from the
                            // list can be found by selectColumnItem.
                            columns = items.b
                            options.value = items.b.map {
                                BasicListItem(it.key, it.name)
                            }.sortedBy { it.title }

                            state.value = state.value?.copy(loading = false)
                            val current = filter
                            if (current is Some) {
                                // Only now that columns are stored can the preset column be
                                // selected; passing its operator and isPreload true makes
                                // selectColumnItem replay the rest of the preset.
                                selectColumnItem(current.value.Column, current.value.Operator, true)
                            }
                        }
                    }
                },
                { Timber.e(it) }
            )
        disposables += disposable
    }

    /**
     * Builds the operator list for the selected column from its dataType, adding In and NotIn at
     * the end for listable columns; returns an empty list when no column is selected. Each id is a
     * ReportOperator name, which setOperator feeds to valueOf. For example a listable String
     * column gets its five text operators plus Includes and Does Not Include, seven in all.
     */
    private fun buildOperatorOptions(): List<BasicListItem> {
        val options = mutableListOf<BasicListItem>()
        selectedColumn.value?.let { column ->
            options.addAll(
                when (column.dataType) {
                    // DateTime labels are phrased in time, so GreaterThan reads After and
                    // GreaterThanOrEqualTo reads On Or After.
                    DataType.DateTime -> mutableListOf(
                        createSelectableItem(
                            ReportOperator.GreaterThan.name,
                            "After"
                        ),
                        createSelectableItem(
                            ReportOperator.LessThan.name,
                            "Before"
                        ),
                        createSelectableItem(
                            ReportOperator.Between.name,
                            "Between"
                        ),
                        createSelectableItem(
                            ReportOperator.Equals.name,
                            "Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.NotExists.name,
                            "Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.Exists.name,
                            "Not Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.NotEqualTo.name,
                            "Not Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.GreaterThanOrEqualTo.name,
                            "On Or After"
                        ),
                        createSelectableItem(
                            ReportOperator.LessThanOrEqualTo.name,
                            "On Or Before"
                        )
                    )
                    // Through selectColumnItem only a listable Boolean column reaches this branch;
                    // a plain Boolean column gets radio buttons and no operator list.
                    DataType.String, DataType.Boolean -> mutableListOf(
                        createSelectableItem(
                            ReportOperator.NotExists.name,
                            "Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.Equals.name,
                            "Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.Exists.name,
                            "Not Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.NotEqualTo.name,
                            "Not Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.Like.name,
                            "Starts With"
                        )
                    )
                    else -> mutableListOf(
                        createSelectableItem(
                            ReportOperator.Between.name,
                            "Between"
                        ),
                        createSelectableItem(
                            ReportOperator.NotExists.name,
                            "Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.Equals.name,
                            "Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.GreaterThan.name,
                            "Greater Than"
                        ),
                        createSelectableItem(
                            ReportOperator.GreaterThanOrEqualTo.name,
                            "Greater Than Or Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.LessThan.name,
                            "Less Than"
                        ),
                        createSelectableItem(
                            ReportOperator.LessThanOrEqualTo.name,
                            "Less Than Or Equal To"
                        ),
                        createSelectableItem(
                            ReportOperator.Exists.name,
                            "Not Empty"
                        ),
                        createSelectableItem(
                            ReportOperator.NotEqualTo.name,
                            "Not Equal To"
                        )
                    )
                }
            )
            // In and NotIn are offered only where the column has a value list to pick from.
            if (column.listableType != ListableType.None) {
                options.add(
                    createSelectableItem(
                        ReportOperator.In.name,
                        "Includes"
                    )
                )
                options.add(
                    createSelectableItem(
                        ReportOperator.NotIn.name,
                        "Does Not Include"
                    )
                )
            }
        }
        return options
    }

    /**
     * Reads the preset's first two values as the form's value pair, converting ISO dates to
     * display form for DateTime filters. No preset gives (None, None), an empty Values list
     * returns early with both sides built from an empty string, one value gives (value, None), and
     * values after the second are ignored.
     */
    private fun filterValueRange(): Pair<Option<String>, Option<String>> {
        when (filter) {
            None -> return Pair(None, None)
            is Some -> {
                val default = (filter as Some<Filter>).value
                if (default.Values.isEmpty()) {
                    return Pair("".toOption(), "".toOption())
                }

                var valueA: Option<String> = default.Values.first().toOption()
                var valueB: Option<String> = if (default.Values.size > 1) {
                    default.Values[1].toOption()
                } else None

                // Only DateTime values are converted, and a value that is not an ISO date makes
                // toDisplayDate throw.
                if (default.DataType == DataType.DateTime) {
                    if (valueA is Some) {
                        valueA = Some(toDisplayDate((valueA as Some<String>).value))
                    }
                    if (valueB is Some) {
                        valueB = Some(toDisplayDate((valueB as Some<String>).value))
                    }
                }
                return Pair(valueA, valueB)
            }
        }
    }

    /**
     * Loads the level under key, narrowed by the optional filter id. hierarchyConsumer appends the
     * result and clears loading on both outcomes; the error callback also clears it.
     */
    private fun reloadHierarchy(key: String, filter: Option<String> = None) {
        val params = LoadHierarchyParams(entity, key, locations, filter)
        state.value = state.value?.copy(loading = true)
        // Each call appends one level through hierarchyConsumer, so callers trim hierarchyOptions
        // first to keep levels in order.
        disposables += hierarchyRepositoryProvider.loadHierarchy(params)
            .map(hierarchyMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                hierarchyConsumer,
                Consumer<Throwable> {
                    state.value = state.value?.copy(
                        errorMessage = Some(ReportState.Ready),
                        loading = false
                    )
                    Timber.e(it)
                }
            )
    }

    /**
     * Same mapping as reloadHierarchy but without subscribing, so the preload can chain one Single
     * per level.
     */
    private fun loadHierarchyItems(params: LoadHierarchyParams): Single<Either<ParseError, HierarchyListItemView>> {
        return hierarchyRepositoryProvider.loadHierarchy(params).map(hierarchyMapper)
    }

    /**
     * ISO date from a stored filter to the MM/dd/yyyy form; throws if value is not an ISO date.
     */
    private fun toDisplayDate(value: String): String {
        return LocalDate.parse(value, DateTimeFormatter.ISO_DATE).format(dateFormatter)
    }

    /**
     * Reverse of toDisplayDate, used by applyFilter; value must match MM/dd/yyyy, the form
     * setFromDate and setToDate write.
     */
    private fun toIsoDate(value: String): String {
        return LocalDate.parse(value, dateFormatter).format(DateTimeFormatter.ISO_DATE)
    }

    /**
     * Clears the choice at index and keeps levels 0..index; for example with four levels and index
     * 1, levels 0 and 1 remain and level 1 has nothing selected. index must be within the list
     * when it is not empty.
     */
    fun truncateHierarchy(index: Int) {
        val items = state.value?.hierarchyOptions ?: emptyList()
        if (items.isNotEmpty()) {
            // The view at index is changed in place before the trimmed copy is published.
            items[index].value = None
            items[index].values.forEach { it.isSelected = false }
            state.value = state.value?.copy(
                hierarchyOptions = items.slice(0..index)
            )
        }
    }

    /**
     * Stores the first date in display form; month is 1-based as LocalDate.of expects, and an
     * invalid day such as 31 in April throws.
     */
    fun setFromDate(
        year: Int,
        month: Int,
        day: Int
    ) {
        val date = LocalDate.of(year, month, day)
        Timber.d(date.toString())
        state.value = state.value?.copy(
            value = Some(date.format(dateFormatter))
        )
    }

    /**
     * Same as setFromDate for secondValue, the upper date of a Between range.
     */
    fun setToDate(
        year: Int,
        month: Int,
        day: Int
    ) {
        val date = LocalDate.of(year, month, day)
        Timber.d(date.toString())
        state.value = state.value?.copy(
            secondValue = Some(date.format(dateFormatter))
        )
    }

    /**
     * Marks item as chosen at level index, drops deeper levels and loads the next level under
     * item's id. Choosing in level 0 of three levels keeps only level 0, and hierarchyConsumer
     * then appends a fresh level 1.
     */
    fun selectHierarchyItem(item: BasicListItem, index: Int) {
        var items = state.value?.hierarchyOptions ?: emptyList()
        if (items.isNotEmpty()) {
            val view = items[index]
            // The level keeps the title, which applyFilter saves, while the id is what the next
            // load is narrowed by.
            view.value = item.title.toOption()
            view.values.forEach { it.isSelected = it.id == item.id }
        }
        items = items.slice(0..index)
        state.value = state.value?.copy(hierarchyOptions = items)

        // With no selected column nothing is loaded, though the trim above has already happened.
        selectedColumn.value?.let { column ->
            reloadHierarchy(column.key, Some(item.id))
        }
    }

    /**
     * Applies an operator chosen by key, shows the inputs its column needs, then replays any
     * preset values into them. key must be a ReportOperator name or valueOf throws; ids from
     * buildOperatorOptions meet this.
     */
    fun setOperator(key: String, label: String) {
        operator = ReportOperator.valueOf(key)
        // toList copies the list but not its items, so isSelected is set on the same item objects.
        val items = state.value?.operators?.toList()?.apply {
            forEach { it.isSelected = key == it.id }
        } ?: emptyList()

        val column = selectedColumn.value
        val dataType = column?.dataType
        val listableType = selectedColumn.value?.listableType

        state.value = when (operator) {
            // Exists and NotExists take no value, so only the operator choice and the cleared
            // selections are carried onto reset().
            ReportOperator.NotExists, ReportOperator.Exists -> state.value?.reset()?.copy(
                operators = items,
                selectedOperator = Some(label),
                selectionOptions = state.value?.selectionOptions?.map { it.apply { isSelected = false } } ?: emptyList()
            )
            else -> state.value?.copy(
                operators = items,
                selectedOperator = Some(label),
                value = None,
                secondValue = None,
                selectionOptions = state.value?.selectionOptions
                    ?.map { it.apply { isSelected = false } }
                    ?.sortedBy { it.title }
                    ?: emptyList(),
                showTextInput = when (dataType) {
                    // Text input for String and Boolean when there is no value list, or for Like
                    // even when there is one; a listable String with Like sets both this and the
                    // single selector, and applyFilter reads the text first.
                    DataType.String, DataType.Boolean ->
                        listableType == ListableType.None || operator == ReportOperator.Like
                    else -> false
                },
                showSingleOptionSelector = when (dataType) {
                    // Single selector for listable String and Boolean with one-value operators;
                    // In, NotIn and Between use the multi selector below instead.
                    DataType.String, DataType.Boolean -> when (operator) {
                        ReportOperator.In, ReportOperator.NotIn, ReportOperator.Between -> false
                        else -> listableType != ListableType.None
                    }
                    else -> false
                },
                showMultiOptionSelector = when (dataType) {
                    DataType.String, DataType.Boolean -> when (operator) {
                        ReportOperator.In, ReportOperator.NotIn, ReportOperator.Between ->
                            listableType != ListableType.None
                        else -> false
                    }
                    else -> false
                },
                showNumberInput = when (dataType) {
                    // Numeric types always show the first number input; the second is added only
                    // for Between.
                    DataType.Decimal, DataType.Int32, DataType.Int64 -> true
                    else -> false
                },
                showSecondNumberInput = when (dataType) {
                    DataType.Decimal, DataType.Int32, DataType.Int64 -> operator == ReportOperator.Between
                    else -> false
                },
                showSingleDatePicker = dataType == DataType.DateTime,
                showDoubleDatePicker = (dataType == DataType.DateTime && operator == ReportOperator.Between),
                showRadioButtons = false,
                errorMessage = None
            )
        }

        // Preset replay: the stored values go to whichever input the new flags chose.
        if (filter is Some) {
            val singleSelect = state.value?.showSingleOptionSelector ?: false
            val multiSelect = state.value?.showMultiOptionSelector ?: false
            // For plain inputs both sides are restored, e.g. a numeric Between with Values [10,
            // 20] fills value with 10 and secondValue with 20.
            if (!singleSelect && !multiSelect) {
                state.value = state.value?.copy(
                    value = filterValueRange().first,
                    secondValue = filterValueRange().second
                )
            } else if (singleSelect) {
                // A single selection restores the first preset value, which setSelectedValue
                // matches against options by title.
                val value = filterValueRange().first.getOrElse { "" }
                setSelectedValue(value)
            } else if (multiSelect) {
                val selected = state.value?.selectionOptions?.filter {
                    // Multi-select options are matched to the preset's values by title, as applyFilter saves them.
                    filter.orNull()?.Values?.contains(it.title) ?: false
                } ?: emptyList()
                // setSelectedValues needs at least one item for its label, so an empty match
                // leaves the selection as it is.
                if (selected.isNotEmpty()) {
                    setSelectedValues(selected)
                }
            }
        }

        // Cleared even when no preset existed, so a preset is replayed at most once and later
        // operator changes start blank.
        filter = None

        Timber.d(operator.toString())
    }

    /**
     * Makes key the current column and prepares its inputs: hierarchical columns load levels,
     * listable ones load options then operators, plain Boolean columns get radio buttons, and the
     * rest get operators for their data type. defaultOperator and isPreload carry the preset from
     * init; key must be among the loaded columns or first throws.
     */
    fun selectColumnItem(key: String, defaultOperator: ReportOperator = ReportOperator.None, isPreload: Boolean = false) {
        columns.first { it.key == key }.run {
            selectedColumn.value = this
            // Marks the picker entry in place; options itself is not set again.
            options.value?.forEach { it.isSelected = it.id == key }

            // Reset so the previous column's operator does not carry over.
            operator = ReportOperator.None
            if (displayFormat == DisplayFormat.Hierarchy) {
                // A hierarchy offers no operator list; its levels are matched as one path.
                operator = ReportOperator.Hierarchy
                state.value = state.value?.reset()
                // A preset hierarchy is rebuilt level by level; without isPreload only the top
                // level is loaded.
                if (isPreload) {
                    when (filter) {
                        None -> {}
                        is Some -> {
                            val filterValue = filter as Some<Filter>
                            // Cleared before loading so no later call replays it again.
                            filter = None
                            val params = LoadHierarchyParams(entity, this.key, locations)
                            // One level per stored value, each level loaded below the id of the
                            // previous level's stored title, as a live selection loads it by id
                            val ids = arrayOfNulls<String>(filterValue.value.Values.size)
                            // Level 0 loads at once; each later level is deferred so it is built
                            // only when concat reaches it, after the previous level's doOnSuccess
                            // has filled ids. With Values [A, B, C] it loads the top, finds A's
                            // id, loads under it, finds B's id and loads under that; a title not
                            // found is sent as the level itself.
                            val loaders =
                                filterValue.value.Values.mapIndexed { index, value ->
                                    val loader = if (index == 0) {
                                        loadHierarchyItems(params)
                                    } else {
                                        Single.defer { loadHierarchyItems(params.copy(level = Some(ids[index - 1] ?: filterValue.value.Values[index - 1]))) }
                                    }
                                    // A Left or a title with no match leaves ids[index] null.
                                    loader.doOnSuccess { level -> ids[index] = (level as? Either.Right)?.b?.values?.firstOrNull { it.title == value }?.id }
                                }
                            // concat subscribes to the loads one after another, so the levels
                            // reach hierarchyConsumer in order.
                            disposables += Single.concat(loaders)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe {
                                    state.value = state.value?.copy(loading = true)
                                }
                                .doOnComplete {
                                    // Runs after every level has been delivered; getOrNull skips
                                    // stored values with no loaded level at that position.
                                    val hierarchy = state.value?.hierarchyOptions ?: emptyList()
                                    filterValue.value.Values.forEachIndexed { level, selected ->
                                        hierarchy.getOrNull(level)?.let { view ->
                                            // Levels are saved by title, so they are restored by title.
                                            view.values.forEach { it.isSelected = it.title == selected }
                                            // value takes the matched title, or None when no item
                                            // matched.
                                            view.value = view.values.firstOrNull { it.isSelected }?.title.toOption()
                                        }
                                    }
                                    state.value = state.value?.copy(hierarchyOptions = hierarchy)
                                }
                                .subscribe(
                                    hierarchyConsumer,
                                    Consumer<Throwable> {
                                        state.value = state.value?.copy(
                                            errorMessage = Some(ReportState.Ready),
                                            loading = false
                                        )
                                        Timber.e(it)
                                    }
                                )
                        }
                    }
                } else {
                    // Deeper levels follow later through selectHierarchyItem.
                    reloadHierarchy(this.key)
                }
            } else if (listableType != ListableType.None) {
                // Options are loaded before operators are shown, so the selectors have values to
                // offer once an operator is chosen.
                val params = LoadOptionsParams(entity, this.key, locations)
                state.value = state.value?.copy(loading = true)
                disposables += filterOptionsRepositoryProvider.loadFilterOptions(params)
                    .map { result -> result.map { values -> values.map { (id, title) -> BasicListItem(id, title) } } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { result ->
                            when (result) {
                                is Either.Right -> {
                                    // Built after selectedColumn was set above, so the list fits
                                    // this column.
                                    val operatorOptions = buildOperatorOptions()
                                    state.value = state.value?.reset()?.copy(
                                        operators = operatorOptions,
                                        selectionOptions = result.b,
                                        loading = false
                                    )

                                    // The preset operator is replayed only after selectionOptions are
                                    // in state, because setOperator prefills selections from them.
                                    // It must be one the column offers, or first throws.
                                    if (defaultOperator != ReportOperator.None) {
                                        val item = operatorOptions.first { it.id == defaultOperator.name }
                                        setOperator(defaultOperator.name, item.title)
                                    }
                                }
                                is Either.Left -> {
                                    state.value = state.value?.reset()?.copy(
                                        errorMessage = Some(ReportState.Error),
                                        loading = false
                                    )
                                    Timber.e(result.a.toString())
                                }
                            }
                        },
                        { Timber.e(it) }
                    )
            } else if (dataType == DataType.Boolean) {
                // A plain Boolean column always uses Equals with a true/false choice and shows no
                // operator list.
                operator = ReportOperator.Equals
                // The preset's first value picks the radio button: exactly "true" checks true and
                // anything else false; with no preset, false is checked and value stays None.
                val value: Option<String> = when (val current = filter) {
                    is None -> {
                        selectedChoice.value = R.id.action_false
                        None
                    }
                    is Some -> current.value.Values.firstOrNone().map {
                        selectedChoice.value = if (it == "true") R.id.action_true else R.id.action_false
                        it
                    }
                }
                // Cleared so the preset is not applied again.
                filter = None
                state.value = state.value?.reset()?.copy(
                    operators = emptyList(),
                    value = value,
                    showRadioButtons = true
                )
            } else {
                // Plain columns: operators by data type, then the preset operator if one was
                // passed.
                val options = buildOperatorOptions()
                state.value = state.value?.reset()?.copy(
                    operators = options,
                    showRadioButtons = false
                )

                // operator is None here, so this runs only for a preset operator, which must
                // appear in options or first throws.
                if (defaultOperator != operator) {
                    val item = options.first { it.id == defaultOperator.name }
                    setOperator(defaultOperator.name, item.title)
                }
            }
        }
    }

    /**
     * Marks every option whose title equals value and stores value itself; matching is by title,
     * so options sharing a title are all marked.
     */
    fun setSelectedValue(value: String) {
        state.value = state.value?.let {
            val values = state.value?.selectionOptions
                ?.map { v -> v.apply { isSelected = v.title == value } }
                ?: emptyList()
            it.copy(
                value = Some(value),
                selectionOptions = values
            )
        }
    }

    /**
     * Marks the given items, compared by BasicListItem equality, and builds a summary label, e.g.
     * items titled X, Y and Z give "X and 2 more". values must not be empty, since first() throws.
     */
    fun setSelectedValues(values: List<BasicListItem>) {
        state.value = state.value?.let {
            val label = if (values.size == 1) {
                values.first().title
            } else {
                "${values.first().title} and ${values.size - 1} more"
            }
            val options = state.value?.selectionOptions
                ?.map { v -> v.apply { isSelected = values.contains(v) } }
            it.copy(
                value = Some(label),
                selectionOptions = options ?: emptyList()
            )
        }
    }

    /**
     * Disposes every load still running so no callback writes state after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Collects the values for the chosen operator from the inputs the state flags show, then
     * builds a Filter and marks state applied. value, numberValue and secondNumberValue are the
     * raw text fields; dates, selections and hierarchy choices are read from state. Each step that
     * finds a value missing sets errorMessage, and the check at the end builds the Filter only
     * while errorMessage is still None.
     */
    fun applyFilter(value: String, numberValue: String, secondNumberValue: String) {
        // Cleared first so an error left from an earlier attempt does not block this one.
        state.value = state.value?.copy(
            errorMessage = None
        )
        if (operator == ReportOperator.None) {
            state.value = state.value?.copy(
                errorMessage = Some(ReportState.Empty)
            )
            return
        } else if (selectedColumn.value == null) {
            state.value = state.value?.copy(
                errorMessage = Some(ReportState.Loading)
            )
        }

        selectedColumn.value?.let { column ->
            val current = state.value ?: FilterState()
            var values = mutableListOf<String>()
            when (operator) {
                // Exists and NotExists save an empty value list.
                ReportOperator.NotExists, ReportOperator.Exists -> values = mutableListOf()
                ReportOperator.Between -> {
                    // Numeric Between reads both text fields and date Between both stored dates; a
                    // missing first side sets an error, but the second side is still checked.
                    if (current.showNumberInput && current.showSecondNumberInput) {
                        when (numberValue.isNotEmpty()) {
                            true -> values = mutableListOf(numberValue)
                            false -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                        when (secondNumberValue.isNotEmpty()) {
                            true -> values.add(secondNumberValue)
                            false -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Idle)
                            )
                        }
                    } else {
                        when (current.value) {
                            is Some -> values = mutableListOf(toIsoDate((current.value as Some<String>).value))
                            is None -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                        when (current.secondValue) {
                            is Some -> values.add(toIsoDate((current.secondValue as Some<String>).value))
                            is None -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Idle)
                            )
                        }
                    }
                }
                else -> {
                    // showRadioButtons is checked first because a Boolean column's state may still carry
                    // text or select flags.
                    if (current.showRadioButtons) {
                        // Any choice other than action_true, including none, saves "false".
                        values = if (selectedChoice.value == R.id.action_true) {
                            mutableListOf("true")
                        } else {
                            mutableListOf("false")
                        }
                    } else if (current.showTextInput) {
                        // Text is checked before the selectors, so Like on a listable column saves
                        // the typed text.
                        when (value.isNotEmpty()) {
                            true -> values = mutableListOf(value)
                            false -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                    } else if (current.showNumberInput) {
                        when (numberValue.isNotEmpty()) {
                            true -> values = mutableListOf(numberValue)
                            false -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                    } else if (current.showSingleDatePicker) {
                        when (current.value) {
                            is Some -> values = mutableListOf(toIsoDate((current.value as Some<String>).value))
                            is None -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                    } else if (selectedColumn.value?.displayFormat == DisplayFormat.Hierarchy) {
                        // A hierarchy needs a chosen top level; levels with no value are skipped,
                        // so levels valued A, B and none save [A, B].
                        when (current.hierarchyOptions.isNotEmpty()) {
                            true -> if (current.hierarchyOptions[0].value == None) {
                                state.value = state.value?.copy(
                                    errorMessage = Some(ReportState.Saving)
                                )
                            } else {
                                values = current.hierarchyOptions
                                    .filter { it.value.isNotEmpty() }
                                    .map { it.value.getOrElse { "" } }
                                    .toMutableList()
                            }
                            false -> state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        }
                    } else {
                        // The remaining case is a selector: the titles of all checked options are
                        // saved, which is what the multi-select replay in setOperator matches
                        // against.
                        val selected = current.selectionOptions
                            .filter { it.isSelected }
                            .map { it.title }
                        if (selected.isEmpty()) {
                            state.value = state.value?.copy(
                                errorMessage = Some(ReportState.Saving)
                            )
                        } else {
                            values.addAll(selected)
                        }
                    }
                }
            }

            // Builds the Filter only when no step above set an error.
            if (state.value?.errorMessage?.isEmpty() == true) {
                // dataType is saved with the filter so filterValueRange can recognise dates when
                // it is replayed.
                val result = Filter(column.key, operator, values, column.dataType)
                // When embedded, nothing is posted to the state machine; the result is still
                // stored in filterForGroup.
                if (!args.embedded) {
                    // args.index goes along with the filter, -1 for a new one as in init.
                    stateMachineProvider.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateFilters(result, args.index))
                }
                state.value = state.value?.copy(
                    applied = true,
                    filterForGroup = Some(result)
                )
            } else {
                state.value = state.value?.copy(
                    errorMessage = None
                )
            }
        }
    }

    /**
     * Getter-style accessors return the same LiveData instances as the public properties.
     */
    fun selectedChoice(): MutableLiveData<Int> {
        return selectedChoice
    }

    fun options(): MutableLiveData<List<BasicListItem>> {
        return options
    }

    fun selectedColumn(): MutableLiveData<ColumnViewModel> {
        return selectedColumn
    }

    fun columnName(): LiveData<String> {
        return selectedColumnName
    }

    fun state(): MutableLiveData<FilterState> {
        return state
    }

    /**
     * Hands out PairsToItemsMapper as a function value.
     */
    object PairsMapperProvider : Function0<Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>>> {
        override fun invoke(): Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> {
            return PairsToItemsMapper
        }
    }

    /**
     * Same mapping as hierarchyMapper, but it builds BasicListItem directly instead of going
     * through createSelectableItem.
     */
    object PairsToItemsMapper : Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, HierarchyListItemView>> {
        override fun apply(result: Either<ParseError, List<Pair<String, String>>>): Either<ParseError, HierarchyListItemView> {
            return result.map { pairs -> pairs.map { BasicListItem(it.first, it.second) } }
                .map { HierarchyListItemView(None, it) }
        }
    }

    /**
     * Keeps only columns with inReport set, turning the set into a list; a Left passes through.
     */
    object ActiveItemsMapper : Function<Either<ParseError, Set<ColumnViewModel>>, Either<ParseError, List<ColumnViewModel>>> {
        override fun apply(result: Either<ParseError, Set<ColumnViewModel>>): Either<ParseError, List<ColumnViewModel>> {
            return result.map { columns -> columns.filter { it.inReport } }
        }
    }

    object EmptyStringProvider : Function0<String> {
        override fun invoke(): String {
            return ""
        }
    }

    object DefaultStringProvider : Function0<String> {
        override fun invoke(): String {
            return ""
        }
    }

    /**
     * Builds a new formatter with the same pattern as dateFormatter on each call.
     */
    object DateFormatProvider : Function0<DateTimeFormatter> {
        override fun invoke(): DateTimeFormatter {
            return DateTimeFormatter.ofPattern("MM/dd/yyyy")
        }
    }

    /**
     * Maps (id, title) pairs to list items, leaving a Left unchanged.
     */
    object ItemsMapper : Function<Either<ParseError, List<Pair<String, String>>>, Either<ParseError, List<BasicListItem>>> {
        override fun apply(result: Either<ParseError, List<Pair<String, String>>>): Either<ParseError, List<BasicListItem>> {
            return result.map { pairs -> pairs.map { BasicListItem(it.first, it.second) } }
        }
    }

    // Puts the filter's values into the hierarchy levels, then reloads the hierarchy below the first level
    class FilterValueApplier(
        private val filter: Filter,
        private val viewModel: FilterViewModel,
        private val column: ColumnViewModel
    ) : Action {
        /**
         * Level i gets filter.Values[i] as its value, so Values needs at least as many entries as
         * there are levels or the index throws.
         */
        override fun run() {
            val stateVM = viewModel.state.value
            val hierarchyOptions = stateVM?.hierarchyOptions.orEmpty()
            viewModel.state.value = viewModel.state.value?.copy(
                hierarchyOptions = hierarchyOptions.mapIndexed { i, item -> item.copy(value = Some(filter.Values[i])) },
                loading = false
            )
            if (hierarchyOptions.isNotEmpty()) {
                viewModel.reloadHierarchy(
                    key = column.key,
                    filter = hierarchyOptions.first().value
                )
            }
        }
    }

    /**
     * Orders items by title, as ItemOrderComparator below does.
     */
    object ValueOrderComparator : Comparator<BasicListItem> {
        override fun compare(o1: BasicListItem, o2: BasicListItem): Int {
            return compareValues(o1.title, o2.title)
        }
    }

    object ItemOrderComparator : Comparator<BasicListItem> {
        override fun compare(o1: BasicListItem, o2: BasicListItem): Int {
            return compareValues(o1.title, o2.title)
        }
    }

    /**
     * Gives the column's groupBy, or null for a null column.
     */
    object ItemLabelExtractor : androidx.arch.core.util.Function<ColumnViewModel?, String?> {
        override fun apply(column: ColumnViewModel?): String? {
            return column?.groupBy
        }
    }

    /**
     * Logs any throwable at error level, as HierarchyErrorLogger does.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Timber.e(t)
        }
    }

    object HierarchyErrorLogger : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            Timber.e(t)
        }
    }
}

/**
 * The id becomes the item's id and the title its title.
 */
private fun createSelectableItem(id: String, title: String): BasicListItem = id.selectableItem(title)
