/*
 * Lets a user pick the column a report definition is grouped by and set how it is grouped: by
 * term, by date time span, by preset number increments, or by custom ranges. On creation it
 * combines the loaded columns with the definition state stream, passes each pair through
 * ColumnRangeNormalizer and publishes State snapshots on the main thread. The selection and range
 * methods edit the private grouping and selectedColumn fields and push fresh State copies. save
 * sends the edited column back to the state machine as an UpdateGroup action. That state change
 * comes back through the same stream and rebuilds State from the definition.
 */
package com.ralrolix.reports.calculation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.filters.DefinitionStateMachine
import app.reporting.ColumnViewModel
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import app.filters.model.ParseError
import app.dashboard.model.getGroupingColumn
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.report.Column
import com.ralrolix.models.report.report.Grouping
import com.ralrolix.models.report.report.Range
import com.ralrolix.models.report.report.ReportGroupingDateTimeSpan
import com.ralrolix.models.report.report.ReportGroupingType
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.createSelectableItem as selectableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class ReportGroupingViewModel : ViewModel(), KoinComponent {
    private val disposables = CompositeDisposable()
    private val stateMachine: DefinitionStateMachine by inject()
    private val loadColumnsInteractor: ReportColumnLoader by inject()
    /**
     * Built once and reused, with the enum name as both id and title. The same item instances are
     * handed out each time and their isSelected flags are changed in place at 104 and 354, so a
     * selection carries over into later State copies.
     */
    private val theTimeSpanOptions by lazy {
        mutableListOf<BasicListItem>().apply {
            addAll(ReportGroupingDateTimeSpan.values().map {
                createSelectableItem(it.name, it.name)
            })
        }.toList()
    }

    /**
     * Ids are the increment sizes that selectNumberRange parses with toInt, plus "Custom". As with
     * the time spans, the items are shared and their isSelected flags are changed in place.
     */
    private val numberRangeOptions by lazy {
        listOf(
            createSelectableItem("1000", "1,000"),
            createSelectableItem("5000", "5,000"),
            createSelectableItem("10000", "10,000"),
            createSelectableItem("20000", "20,000"),
            createSelectableItem("50000", "50,000"),
            createSelectableItem("Custom", "Custom")
        )
    }

    /**
     * save copies this column with the current grouping. It is replaced whenever the definition
     * supplies a grouping column, and selectColumn fills in its name, field and format.
     */
    private var selectedColumn: Column = Column(null)
    private var grouping: Grouping = Grouping()

    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State>
        get() = mutableState

    private val mutableEvents = MutableLiveData<OneTimeValue<ReportEvent>>()
    val events: LiveData<OneTimeValue<ReportEvent>>
        get() = mutableEvents

    /**
     * Holds the latest column list from the loader. selectColumn looks up ids here, so it has no
     * effect before the first emission arrives.
     */
    private var columns: List<ColumnViewModel> = listOf()

    init {
        // State is set before anything subscribes, so the mutableState.value?.copy calls elsewhere
        // always have a value to copy.
        mutableState.value = State()

        val params = LoadColumnsParams(stateMachine.stateStream())
        // combineLatest emits again whenever either source emits, once both have emitted. Each
        // definition change therefore reruns this block and replaces any local grouping edits with
        // the definition's values.
        val disposable = Observables.combineLatest(loadColumnsInteractor.loadColumns(params),
            stateMachine.stateStream())
            .map(ColumnRangeNormalizer)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A parse error is logged and treated as an empty column list, so the screen shows
                // no columns rather than the failed state.
                columns = when (val r = it.first) {
                    is Either.Right -> r.b
                    is Either.Left -> {
                        Timber.e(r.a.toString())
                        listOf()
                    }
                }
                // This first publish marks columns by their own hasGroup flag. It is replaced
                // below when the definition names a grouping column.
                mutableState.value = mutableState.value?.copy(
                    columns = columns.map { BasicListItem(it.key, it.name, it.hasGroup) }
                )

                // Some(null) is possible because the normalizer passes on a null grouping column,
                // so the inner null check is also needed.
                when (val column = it.second) {
                    is Some -> {
                        val groupingColumn = column.value
                        if (groupingColumn != null) {
                            selectedColumn = groupingColumn
                            grouping = groupingColumn.Grouping!!
                            mutableState.value = mutableState.value?.copy(
                                columns = columns.map { column ->
                                    BasicListItem(column.key, column.name, column.key == grouping.Field)
                                },
                                timeSpanOptions = when (grouping.Type) {
                                    // Option ids are enum names, so valueOf maps each one back to
                                    // a span. Exactly the option equal to the saved TimeSpanOption
                                    // ends up selected.
                                    ReportGroupingType.DateHistogram,
                                    ReportGroupingType.DateRange -> {
                                        theTimeSpanOptions.onEach { timeSpanOption ->
                                            timeSpanOption.isSelected = ReportGroupingDateTimeSpan.valueOf(
                                                timeSpanOption.id
                                            ) == grouping.TimeSpanOption
                                        }
                                    }
                                    else -> listOf()
                                },
                                numberRangeOptions = when (grouping.Type) {
                                    // The saved IncrementOption is compared with option ids such
                                    // as "5000" or "Custom".
                                    ReportGroupingType.NumberRange -> {
                                        numberRangeOptions.onEach { numberOption ->
                                            numberOption.isSelected = numberOption.id == grouping.IncrementOption
                                        }
                                    }
                                    else -> listOf()
                                },
                                showRanges = (grouping.IncrementOption == "Custom"
                                        || grouping.TimeSpanOption == ReportGroupingDateTimeSpan.Custom
                                        ) && !grouping.Ranges.isNullOrEmpty(),
                                customRanges = grouping.Ranges?.map { r -> createRangeOption(r) } ?: listOf()
                            )
                        }
                    }
                    // With no definition, the column list published above stays and the other
                    // State fields keep their previous values.
                    None -> Unit
                }
            }, {
                // After onError the subscription ends, so no further column or definition updates
                // reach State.
                Timber.e(it)
                mutableState.value = mutableState.value?.copy(
                    failed = true
                )
            })

        disposables += disposable
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun saveRange(result: ModifyRangeResult): Boolean {
        val from = when (result.from) {
            // These values mark open bounds. A from equal to Float.MIN_VALUE is stored as a null
            // From, just as Float.MAX_VALUE becomes a null To.
            Float.MIN_VALUE -> null
            else -> result.from.toString()
        }

        val to = when (result.to) {
            Float.MAX_VALUE -> null
            else -> result.to.toString()
        }

        val newRange = Range(
            from,
            to
        )

        // An index of -1 means a new range is being added. Otherwise the range being edited is
        // left out here so it is not checked against itself.
        val existingRanges = if (result.index != -1) {
            (grouping.Ranges ?: listOf())
                .toMutableList()
                .apply {
                    removeAt(result.index)
                }
        } else {
            grouping.Ranges ?: listOf()
        }

        // The new range is rejected when it overlaps any other range
        val valid = !existingRanges.any { range ->
            if ((range.From.isNullOrBlank() && !newRange.From.isNullOrBlank()
                        && result.from < (range.To?.toFloatOrNull() ?: Float.MAX_VALUE))
                || (range.To.isNullOrBlank() && !newRange.To.isNullOrBlank()
                        && result.to > (range.From?.toFloatOrNull() ?: Float.MIN_VALUE))) {
                // An existing range with no lower (or upper) bound clashes with a new range whose
                // lower (or upper) bound falls below its upper (or above its lower) bound.
                true
            } else {
                // Each bound is pulled in by one so that ranges may share an endpoint. For
                // example, existing 1000–5000 gives 1001–4999: a new 5000–6000 passes, but
                // 4999–6000 fails because 4999 lies inside.
                val existingRangeFloorWithoutEndBound = (range.From?.toFloatOrNull() ?: Float.MIN_VALUE) + 1f
                val existingRangeCeilingWithoutEndBound = (range.To?.toFloatOrNull() ?: Float.MAX_VALUE) - 1f

                (
                        (result.from >= existingRangeFloorWithoutEndBound && result.from <= existingRangeCeilingWithoutEndBound) ||
                        (result.to >= existingRangeFloorWithoutEndBound && result.to <= existingRangeCeilingWithoutEndBound) ||
                        (result.from < existingRangeFloorWithoutEndBound && result.to > existingRangeCeilingWithoutEndBound)
                )
            }
        }
        Timber.d(valid.toString())

        if (valid) {
            // The list is rebuilt from grouping.Ranges, not from existingRanges, so an edited
            // range keeps its position. This keeps customRanges aligned with grouping.Ranges by
            // index, as removeRange needs.
            val newRanges = (grouping.Ranges ?: listOf()).toMutableList().apply {
                if (result.index == -1) {
                    add(newRange)
                } else {
                    this[result.index] = newRange
                }
            }

            grouping = grouping.copy(Ranges = newRanges)
            mutableState.value = mutableState.value?.copy(
                customRanges = grouping.Ranges?.map { r -> createRangeOption(r) } ?: listOf()
            )
        }

        return valid
    }

    /**
     * Returns null when there are no ranges. An index outside the list throws.
     */
    fun getRange(index: Int): Range? {
        return grouping.Ranges?.get(index)
    }

    /**
     * Only NumberRange groupings get numeric input; every other type, Term included, gets time
     * input.
     */
    fun getValueType(): ModifyRangeInputType {
        return when (grouping.Type) {
            ReportGroupingType.NumberRange -> ModifyRangeInputType.Number
            else -> ModifyRangeInputType.Time
        }
    }

    /**
     * Both lists are cut at the same index, so customRanges must stay in the same order as
     * grouping.Ranges. An out-of-range index throws.
     */
    fun removeRange(index: Int) {
        mutableState.value = mutableState.value?.copy(
            customRanges = (mutableState.value?.customRanges ?: listOf()).toMutableList().apply { removeAt(index) }
        )
        grouping = grouping.copy(
            Ranges = grouping.Ranges?.toMutableList()?.apply { removeAt(index) }
        )
    }

    /**
     * In custom mode with no ranges, only NoRangesEvent is emitted and nothing is sent to the
     * state machine.
     */
    fun save() {
        mutableState.value?.also {
            when {
                it.showRanges && it.customRanges.isEmpty() -> {
                    mutableEvents.value = OneTimeValue(ReportEvent.NoRangesEvent)
                }
                else -> {
                    if (grouping.Type == ReportGroupingType.DateRange) {
                        // Day counts are rewritten as relative date expressions before saving. A
                        // bound of 30 becomes now-30d/d and an open bound stays null.
                        // ColumnRangeNormalizer strips this back to 30 when the state returns.
                        grouping = grouping.copy(
                            Ranges = grouping.Ranges?.map { range ->
                                Range(
                                    From = range.From?.let { "now-${it.removeSuffix(".0")}d/d" },
                                    To = range.To?.let { "now-${it.removeSuffix(".0")}d/d" }
                                )
                            }
                        )
                    }

                    // The state machine's new state returns through stateStream into the
                    // subscription in init, which then rebuilds State from the saved grouping.
                    stateMachine.actionSubject.onNext(
                        DefinitionStateMachine.DefinitionAction.UpdateGroup(
                            selectedColumn.copy(
                                Grouping = grouping
                            )
                        )
                    )

                    mutableEvents.value = OneTimeValue(ReportEvent.SavedEvent)
                }
            }
        }
    }

    fun selectColumn(id: String) {
        // The State copy is prepared before the lookup. If no column matches the id, nothing is
        // published and grouping stays as it was.
        val columnState = mutableState.value?.copy(
            columns = columns.map { BasicListItem(it.key, it.name, it.key == id) },
            showRanges = false,
            customRanges = listOf()
        )

        columns.find { it.key == id }?.also {
            selectedColumn = selectedColumn.copy(
                FriendlyName = it.name,
                Field = it.key,
                Format = it.displayFormat
            )
            grouping = grouping.copy(Field = it.key)
            // For DateTime the grouping Type is left unchanged until a time span is picked. The
            // time span options are republished with whatever selection flags they still carry.
            when (it.dataType) {
                DataType.DateTime -> {
                    grouping = grouping.copy(
                        IncrementOption = null,
                        Ranges = listOf()
                    )
                    mutableState.value = columnState?.copy(
                        timeSpanOptions = theTimeSpanOptions,
                        numberRangeOptions = listOf()
                    )
                }
                // All three numeric types switch straight to NumberRange, keeping any
                // IncrementOption and Ranges already set.
                DataType.Int32,
                DataType.Int64,
                DataType.Decimal -> {
                    grouping = grouping.copy(
                        Type = ReportGroupingType.NumberRange,
                        TimeSpanOption = null
                    )
                    mutableState.value = columnState?.copy(
                        timeSpanOptions = listOf(),
                        numberRangeOptions = numberRangeOptions
                    )
                }
                else -> {
                    // Any other data type falls back to term grouping with no ranges.
                    grouping = grouping.copy(
                        Type = ReportGroupingType.Term,
                        TimeSpanOption = null,
                        Ranges = null
                    )
                    mutableState.value = columnState?.copy(
                        timeSpanOptions = listOf(),
                        numberRangeOptions = listOf()
                    )
                }
            }
        }
    }

    fun selectNumberRange(id: String) {
        // Flags are changed on the shared items, and then State is copied so that LiveData emits
        // again.
        mutableState.value?.numberRangeOptions?.forEach {
            it.isSelected = id == it.id
        }
        mutableState.value = mutableState.value?.copy(
            customRanges = listOf(),
            showRanges = id == "Custom"
        )
        // Preset increments produce five consecutive ranges, the first and last open-ended
        val ranges = when (id) {
            "Custom" -> null
            else -> {
                // For id "5000" this yields to 5000, 5000–10000, 10000–15000, 15000–20000 and from
                // 20000. These ranges live only in grouping; customRanges stays empty. Any id
                // other than "Custom" must parse as an Int.
                mutableListOf<Range>().apply {
                    val increment = id.toInt()
                    (1..5).forEach {
                        when (it) {
                            1 -> add(Range(To = id))
                            5 -> add(Range(From = ((it - 1) * increment).toString()))
                            else -> add(Range(((it - 1) * increment).toString(), (it * increment).toString()))
                        }
                    }
                    Timber.d(toString())
                }
            }
        }
        grouping = grouping.copy(
            Type = ReportGroupingType.NumberRange,
            IncrementOption = id,
            Ranges = ranges
        )
    }

    fun selectTimeSpan(id: String) {
        mutableState.value?.timeSpanOptions?.forEach {
            it.isSelected = id == it.id
        }
        mutableState.value = mutableState.value?.copy(
            customRanges = listOf(),
            showRanges = id == "Custom"
        )
        // valueOf throws for an id that is not a ReportGroupingDateTimeSpan name. Custom switches
        // to DateRange with no ranges, which the user then adds through saveRange.
        val timeSpan = ReportGroupingDateTimeSpan.valueOf(id)
        grouping = grouping.copy(
            Type = when (timeSpan) {
                ReportGroupingDateTimeSpan.Custom -> ReportGroupingType.DateRange
                else -> ReportGroupingType.DateHistogram
            },
            TimeSpanOption = timeSpan,
            Ranges = null
        )
    }

    /**
     * Every item gets an empty id, so range items can only be told apart by position. A null bound
     * shows as "null", so Range(null, "5000") reads "Min null  Max 5000".
     */
    private fun createRangeOption(range: Range): BasicListItem {
        return createSelectableItem(
            "",
            "Min ${range.From}  Max ${range.To}"
        )
    }

    /**
     * Turns the combined pair into what the subscriber uses. The column Set becomes a List of
     * groupable columns. The definition becomes its grouping column, with non-numeric range bounds
     * reduced to digits and dots, so a saved "now-30d/d" is shown again as "30".
     */
    private object ColumnRangeNormalizer : Function<Pair<Either<ParseError, Set<ColumnViewModel>>, DefinitionStateMachine.ReportState>,
        Pair<Either<ParseError, List<ColumnViewModel>>, Option<Column?>>> {
        override fun apply(t: Pair<Either<ParseError, Set<ColumnViewModel>>, DefinitionStateMachine.ReportState>): Pair<Either<ParseError, List<ColumnViewModel>>, Option<Column?>> {
            // Only groupable columns are offered: those whose entity column names a grouping type.
            return t.first.map { columns -> columns.filter { it.groupingType != ReportGroupingType.None } } to t.second.definition.map {
                // A definition with no grouping column gives Some(null), which the subscriber
                // skips.
                it.getGroupingColumn()?.let { column ->
                    column.copy(
                        Grouping = column.Grouping?.let { grouping ->
                            grouping.copy(
                                Ranges = if (grouping.Type != ReportGroupingType.NumberRange) {
                                    // Only digits and the decimal point are kept from non-numeric ranges
                                    grouping.Ranges?.map { range ->
                                        val nonNumeric = "[^\\d.]".toRegex()
                                        range.copy(
                                            range.From?.replace(nonNumeric, ""),
                                            range.To?.replace(nonNumeric, "")
                                        )
                                    }
                                } else {
                                    // NumberRange bounds are already plain numbers and pass
                                    // through unchanged.
                                    grouping.Ranges
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * An immutable snapshot that is replaced by copy on every change. Its option lists still hold
     * items whose selection flags change in place.
     */
    data class State(
        val columns: List<BasicListItem> = listOf(),
        val timeSpanOptions: List<BasicListItem> = listOf(),
        val numberRangeOptions: List<BasicListItem> = listOf(),
        val showRanges: Boolean = false,
        val customRanges: List<BasicListItem> = listOf(),
        val failed: Boolean = false
    )

    /**
     * Sent through events wrapped in a new OneTimeValue each time. SavedEvent follows a sent
     * update; NoRangesEvent follows a save refused for custom mode with no ranges.
     */
    sealed class ReportEvent {
        object SavedEvent : ReportEvent()
        object NoRangesEvent : ReportEvent()
    }
}

/**
 * The id becomes the item's id and the title its title.
 */
private fun createSelectableItem(id: String, title: String): BasicListItem = id.selectableItem(title)
