/*
 * Holds the editable state of one report and changes it by folding actions through a reducer.
 * Callers first call initialize with a starting ReportState, which creates a fresh action subject.
 * stateStream then builds, once per initialize, an observable that uses scan to fold each pushed
 * DefinitionAction into the previous state and replays the latest state to new subscribers. Most
 * actions rewrite parts of the ReportDefinition and set reportStateEdited, and ReportSaved clears
 * it. Actions pushed before stateStream is first called after initialize never reach the fold,
 * because a PublishSubject keeps no history.
 */
package app.filters

import app.dashboard.model.getColumnsFlaggedByGrouping
import app.dashboard.model.withColumnsFlaggedByGrouping
import app.dashboard.model.getGroupingColumnIndex
import app.dashboard.model.getUngroupedColumns
import app.dashboard.model.hasChildColumns
import app.filters.model.ParseError
import app.filters.model.ShareStatus
import app.functional.None
import app.functional.Option
import app.functional.Some
import app.functional.optionOf
import app.functional.some
import app.reporting.ColumnViewModel
import com.squareup.moshi.Moshi

import com.ralrolix.models.ObjectType
import com.ralrolix.models.report.report.Children
import com.ralrolix.models.report.report.Column
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.models.report.report.Filter
import com.ralrolix.models.report.report.ReportDefinition
import com.ralrolix.odin.models.CompanyUser

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Being a KoinComponent lets this class inject the Moshi instance that toColumn needs.
 */
class DefinitionStateMachine : KoinComponent {

    /**
     * The snapshot emitted after each action. Option fields hold values that may be absent. When
     * definition is None, every action that edits the definition returns the state unchanged.
     * reportStateEdited is the only var: reducer branches set it on the incoming state before
     * copying, so the copy inherits true and the object already emitted to subscribers changes
     * too.
     */
    data class ReportState(
        val id: String?,
        val title: Option<String> = None,
        val description: Option<String> = None,
        val definition: Option<ReportDefinition> = None,
        val domainError: Option<ParseError> = None,
        val versionId: Option<String> = None,
        val shareType: Option<ShareStatus> = None,
        val type: ObjectType = ObjectType.None,
        val isMine: Boolean = false,
        val favorited: Boolean = false,
        val featureKey: String = "",
        val isAdvanced: Boolean = true,
        val createdDate: String = "",
        val companyUserId: Option<String> = None,
        val companyId: Option<String> = None,
        val companyUser: Option<CompanyUser> = None,
        var reportStateEdited: Boolean = false
    )

    /**
     * Every state change goes through one of these actions. The reducer has one branch per
     * subclass, and each branch returns the next state, so a new action needs its own branch
     * there.
     */
    sealed class DefinitionAction {
        data class UpdateSelectedColumns(val columns: Set<Column>) : DefinitionAction()
        data class UpdateColumnOrder(val columns: List<Column>) : DefinitionAction()
        data class RemoveColumn(val key: String) : DefinitionAction()
        class RenameColumn(val key: String, val name: String, val format: Option<String>) : DefinitionAction()
        data class UpdateFilters(val filter: Filter, val index: Int) : DefinitionAction()
        data class RemoveFilter(val index: Int) : DefinitionAction()
        data class UpdateGroup(val column: Column) : DefinitionAction()
        object ResetColumns : DefinitionAction()
        data class UpdateCalculations(val index: Int, val columnViewModel: ColumnViewModel, val filter: Option<Filter>) : DefinitionAction()
        data class RemoveCalculation(val index: Int) : DefinitionAction()
        data class UpdateDetails(val title: String, val description: String) : DefinitionAction()
        data class UpdateTimeSpan(val timeSpan: String, val startDate: String?, val endDate: String?) : DefinitionAction()
        data class UpdateDateField(val referenceData: String) : DefinitionAction()
        data class UpdateLocations(val locations: List<String>) : DefinitionAction()
        data class UpdateReportChartOptions(val def: ReportDefinition) : DefinitionAction()
        data class UpdateReportFavorited(val isFavorited: Boolean): DefinitionAction()
        data class RefreshData(val id: String) : DefinitionAction()
        data class ReportSaved(val versionId: String) : DefinitionAction()
    }

    /**
     * Callers push actions here. Each initialize replaces it, and reading it before the first
     * initialize throws because it is lateinit. A stream built earlier stays bound to the old
     * subject.
     */
    lateinit var actionSubject: PublishSubject<DefinitionAction>
    private lateinit var initialState: ReportState
    /**
     * The cached stream for the current subject. It is null until stateStream builds it, and
     * initialize sets it back to null.
     */
    private var stateObservable: Observable<ReportState>? = null

    /**
     * The step that scan uses: it takes the last state and an action and returns the next state,
     * usually a copy that wraps a new definition in Some. scan calls it on whichever thread calls
     * onNext on the subject.
     */
    private val reducer = object: BiFunction<ReportState, DefinitionAction, ReportState> {
        override fun apply(previousState: ReportState, action: DefinitionAction): ReportState {
            // Timber.tag applies only to the next log call, so only the thread-name line that
            // follows carries this tag.
            Timber.tag("THREAD")
            Thread.currentThread().name.let { Timber.d(it) }
            when (action) {
                is DefinitionAction.UpdateSelectedColumns -> {
                    previousState.reportStateEdited = true
                    Timber.d(Thread.currentThread().name)
                    return previousState.definition.let {
                        when (it) {
                            is Some -> {
                                val columnSet = it.value.getColumnsFlaggedByGrouping()
                                // The new set is the symmetric difference of the two sets.
                                // Example: current {A, B} and action {B, C} give removed {A} and
                                // added {C}, so the result is {A, C}. A column named in the action
                                // is toggled, so the action is not the final selection.
                                val columnsToBeRemoved = columnSet - action.columns
                                val columnsToBeAdded = action.columns - columnSet
                                columnSet.clear()
                                columnSet.addAll(columnsToBeRemoved)
                                columnSet.addAll(columnsToBeAdded)
                                previousState.copy(
                                    definition = Some(it.value.withColumnsFlaggedByGrouping(columnSet))
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.RemoveColumn -> {
                    previousState.reportStateEdited = true
                    return previousState.definition.let {
                        when (it) {
                            is Some -> {
                                // Removal matches by Column equality against a column built from
                                // an empty first argument and the key. If no column is equal to
                                // it, the set is left unchanged.
                                val columns = it.value.getColumnsFlaggedByGrouping().apply { remove(Column("", action.key)) }
                                previousState.copy(definition = Some(it.value.withColumnsFlaggedByGrouping(columns)))
                            }
                            is None -> previousState
                        }
                    }
                }
                is DefinitionAction.RenameColumn -> {
                    previousState.reportStateEdited = true
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                // toMutableList copies only the list, and the Column objects whose
                                // Field matches are edited in place. A format of None clears
                                // Format. A Some value must name a DisplayFormat constant, or
                                // valueOf throws IllegalArgumentException.
                                definition.getColumnsFlaggedByGrouping().toMutableList().forEach { column ->
                                    if (column.Field == action.key) {
                                        column.FriendlyName = action.name
                                        column.Format = when (action.format) {
                                            is None -> null
                                            is Some -> DisplayFormat.valueOf(action.format.value)
                                        }
                                    }
                                }
                                // The new state wraps the same definition object, so the rename
                                // exists only through the in-place edits above.
                                val updateDefinition = definitionOption.value
                                previousState.copy(
                                    definition = Some(updateDefinition)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateFilters -> {
                    previousState.reportStateEdited = true
                    return previousState.definition.let {
                        when (it) {
                            is Some -> {
                                val filters = mutableListOf<Filter>()
                                // A null Filters list is treated as empty.
                                filters.addAll(it.value.Filters ?: listOf())
                                // An index of -1 appends. Any other index replaces the filter at
                                // that position and must lie in 0 until filters.size, or set
                                // throws. Example: with [F0, F1], index 1 gives [F0, new] and
                                // index -1 gives [F0, F1, new].
                                if (action.index != -1) {
                                    filters.set(action.index, action.filter)
                                } else {
                                    filters.add(action.filter)
                                }
                                previousState.copy(
                                    definition = it.value.copy(Filters = filters).some()
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.RemoveFilter -> {
                    previousState.reportStateEdited = true
                    return previousState.definition.let {
                        when (it) {
                            is Some -> {
                                val filters = it.value.Filters?.toMutableList() ?: mutableListOf()
                                // The index must point at an existing filter. When Filters is null
                                // the copy is empty, so any index throws.
                                filters.removeAt(action.index)
                                previousState.copy(
                                    definition = it.value.copy(Filters = filters).some()
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateGroup -> {
                    previousState.reportStateEdited = true
                    // applyGrouping does the grouping work. The edited flag is set on the incoming
                    // state first, so the copy that applyGrouping returns keeps it.
                    return previousState.applyGrouping(action)
                }
                is DefinitionAction.ResetColumns -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                previousState.reportStateEdited = true
                                val definition = definitionOption.value
                                // Each child column is moved up into the top-level Columns with
                                // its grouping cleared, and the existing top-level columns are
                                // dropped. With no children, Columns becomes null. Visualization
                                // and Children are both cleared.
                                val updatedColumns = definition.Schema.Children?.Columns?.map { it.copy(Grouping = null, hasGrouping = false) }?.toList()
                                previousState.copy(
                                    definition = optionOf(definition.copy(Visualization = null, Schema = definition.Schema.copy(Columns = updatedColumns, Children = null)))
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateCalculations -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                val columns = definition.Schema.Columns?.toMutableList() ?: mutableListOf()
                                // toColumn turns the view model into a Column. When a filter is
                                // given, it appends the filter as JSON to the column's expression.
                                val column = action.columnViewModel.toColumn(action.filter)
                                // action.index counts columns without the grouping column. With
                                // grouping at 2, index 1 writes columns[1] and index 2 writes
                                // columns[3]. With grouping at 0, every index is shifted by one.
                                // If no column is grouped, the index is used as it is. An
                                // index of -1 appends.
                                if (action.index != -1) {
                                    val groupIndex = definition.getGroupingColumnIndex()
                                    if (groupIndex != -1) {
                                        if (groupIndex != 0 && action.index < groupIndex) {
                                            columns[action.index] = column
                                        } else {
                                            // From the grouping column on, the index is shifted past it
                                            columns[action.index + 1] = column
                                        }
                                    } else {
                                        columns[action.index] = column
                                    }
                                } else {
                                    columns.add(column)
                                }

                                val updatedDefinition = definition.copy(Schema = definition.Schema.copy(Columns = columns))
                                previousState.copy(
                                    definition = optionOf(updatedDefinition)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.RemoveCalculation -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                // action.index indexes the list returned by getUngroupedColumns,
                                // not Schema.Columns, and must be within that list. The chosen
                                // column is then located in Schema.Columns, and the first entry
                                // whose Field, FriendlyName and Expression all match it is
                                // removed.
                                val ungroupedColumns = definition.getUngroupedColumns()
                                val column = ungroupedColumns[action.index]
                                // A null Columns list stays null in the copied schema.
                                val columns = definition.Schema.Columns?.toMutableList()
                                // Remove the original column from the columns
                                val removalIndex = columns?.indexOfFirst {
                                    it.Field == column.Field && it.FriendlyName == column.FriendlyName && it.Expression == column.Expression
                                } ?: -1
                                columns?.removeAt(removalIndex)

                                val updatedDefinition = definition.copy(Schema = definition.Schema.copy(Columns = columns))

                                previousState.copy(
                                    definition = optionOf(updatedDefinition)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateColumnOrder -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                // The collection is cleared and refilled with action.columns. This
                                // action therefore carries the full final column list, unlike
                                // UpdateSelectedColumns, which toggles columns.
                                val columns = definition.getColumnsFlaggedByGrouping()
                                columns.clear()
                                columns.addAll(action.columns)

                                previousState.copy(
                                    definition = Some(definition.withColumnsFlaggedByGrouping(columns))
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateDetails -> {
                    // Title and description sit outside the definition, so this applies even when
                    // definition is None. It leaves reportStateEdited as it was.
                    return previousState.copy(
                        title = action.title.some(),
                        description = action.description.some()
                    )
                }
                is DefinitionAction.UpdateTimeSpan -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                // If the definition has no TimeFrame, the ?. call yields null and
                                // no time frame is created. Null start and end dates are written
                                // through as given.
                                val updatedTimeFrame = definition.TimeFrame?.copy(TimeSpan = action.timeSpan, StartDate = action.startDate, EndDate = action.endDate)
                                val copy = definition.copy(TimeFrame = updatedTimeFrame)
                                previousState.copy(
                                    definition = Some(copy)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateDateField -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                val copy = definition.copy(DateField = action.referenceData)
                                previousState.copy(
                                    definition = Some(copy)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateLocations -> {
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                // Replaces the whole location list, so an empty list clears every
                                // location.
                                val copy = definition.copy(Locations = action.locations)
                                previousState.copy(
                                    definition = Some(copy)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.RefreshData -> {
                    // Returns the state unchanged, but it still passes through scan, so
                    // subscribers receive the current state again. This branch does not read the
                    // id.
                    return previousState
                }
                is DefinitionAction.ReportSaved -> {
                    // The only action that sets reportStateEdited back to false. It also records
                    // the saved version id.
                    return previousState.copy(
                            versionId = action.versionId.some(),
                            reportStateEdited = false
                    )
                }
                is DefinitionAction.UpdateReportChartOptions -> {
                    // Replaces the whole definition with action.def, but only when a definition
                    // already exists. With None, action.def is ignored.
                    return previousState.definition.let { definitionOption ->
                        when (definitionOption) {
                            is Some -> {
                                val definition = definitionOption.value
                                previousState.reportStateEdited = true
                                val newDefinition = action.def

                                previousState.copy(
                                    definition = Some(newDefinition)
                                )
                            }
                            is None -> {
                                previousState
                            }
                        }
                    }
                }
                is DefinitionAction.UpdateReportFavorited -> {
                    // Stores the favorite flag on the state only and does not mark the report as
                    // edited.
                    return previousState.copy(
                            favorited = action.isFavorited
                    )
                }
            }
        }
    }

    /**
     * Koin resolves this lazily on first use, which happens in toColumn when a filter is present.
     */
    private val moshi: Moshi by inject()

    /**
     * scan emits initialState first and then one state per action. replay(1) hands the latest
     * state to each new subscriber. autoConnect(0) subscribes to the subject at once, so actions
     * are reduced even while nothing observes the stream.
     */
    private fun buildStateObservable(subject: PublishSubject<DefinitionAction>): Observable<ReportState> {
        return subject
                .scan(initialState, reducer)
                .replay(1)
                .autoConnect(0)
    }

    /**
     * With a filter, Moshi serializes the filter, and the JSON is inserted as a last argument
     * before the final closing parenthesis. Example: "Sum(Amount)" becomes "Sum(Amount, <filter
     * JSON>)". If the expression has no ')', substringBeforeLast returns it whole and ", <json>)"
     * is appended to it.
     */
    private fun ColumnViewModel.toColumn(filter: Option<Filter>): Column {
        return when (filter) {
            is Some -> {
                val adapter = moshi.adapter(Filter::class.java)
                val filterJson = adapter.toJson(filter.value)
                val newExpression = expression.substringBeforeLast(")") + ", " + filterJson + ")"
                Column(this.name, this.key, newExpression, this.displayFormat)
            }
            is None -> {
                Column(this.name, this.key, this.expression, this.displayFormat)
            }
        }
    }

    /**
     * hasChildColumns picks between two cases. If the schema already has children, each top-level
     * column with a non-null Grouping is replaced by the new group column and Visualization is
     * cleared. Otherwise the columns are moved into Children as a set, so equal columns collapse,
     * and Visualization is kept. Without a definition, the state is returned unchanged.
     */
    private fun ReportState.applyGrouping(update: DefinitionAction.UpdateGroup): ReportState {
        return definition.let {
            when (it) {
                is Some -> {
                    val definition = it.value
                    if (definition.hasChildColumns()) {
                        // If no top-level column has Grouping set, nothing is replaced and only
                        // Visualization is cleared.
                        val newColumns = definition.Schema.Columns?.map { column ->
                            if (column.Grouping != null) {
                                update.column
                            } else {
                                column
                            }
                        } ?: listOf()
                        val updatedDefinition = definition.copy(Visualization = null, Schema = definition.Schema.copy(Columns = newColumns))
                        copy(definition = Some(updatedDefinition))
                    } else {
                        // The current columns become the children and the group column the only column
                        val updatedDefinition = definition.copy(Schema = definition.Schema.copy(Children = Children((definition.Schema.Columns
                                ?: listOf()).toSet()), Columns = listOf(update.column)))
                        copy(definition = Some(updatedDefinition))
                    }
                }
                is None -> this
            }
        }
    }

    /**
     * Builds the stream on the first call after initialize and returns the cached one after that,
     * so all callers share one fold and one replayed state. It must run after initialize, because
     * actionSubject and initialState are lateinit.
     */
    fun stateStream(): Observable<ReportState> {
        if (stateObservable == null) {
            stateObservable = buildStateObservable(actionSubject)
        }
        return stateObservable ?: throw TypeCastException("null cannot be cast to non-null type io.reactivex.Observable<com.ralrolix.domain.DefinitionStateMachine.ReportState>")
    }

    /**
     * Starts a new session with a fresh subject and starting state, and drops the cached stream so
     * the next stateStream call folds from this state. Subscribers of an earlier stream stay on
     * the old subject and see none of the actions pushed after this.
     */
    fun initialize(state: ReportState) {
        stateObservable = null
        actionSubject = PublishSubject.create<DefinitionAction>()
        initialState = state
    }
}
