/*
 * Loads the report's columns from the definition state machine's state stream, keeps the one whose
 * key matches the arguments, and exposes its title, own name and display-format choices as
 * LiveData for an edit screen. Edits flow back as actions pushed onto the state machine's
 * actionSubject, and saveResult reports the outcome as a one-shot value. The column field is
 * lateinit and is set only when a Right result reaches the subscriber. Calling save, delete or
 * columnMode before then throws UninitializedPropertyAccessException.
 */
package com.ralrolix.reports.columns

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.functional.getOrElse
import app.functional.toOption
import app.filters.DefinitionStateMachine
import app.reporting.ColumnViewModel
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import com.ralrolix.models.report.DataType
import com.ralrolix.models.report.report.DisplayFormat
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.OneTimeValue
import com.ralrolix.reports.selection.createSelectableItem as selectableItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

class ColumnEditViewModel(private val arguments: ModifyColumnArgs) : ViewModel(), KoinComponent {
    private val loadColumnsInteractor: ReportColumnLoader by inject()
    private val stateMachine: DefinitionStateMachine by inject()
    /**
     * Rewritten on every emission, before the column lookup. It stays 0 until the first result and
     * falls back to 0 on a Left.
     */
    private var columnCount = 0
    val title = MutableLiveData<String>()
    // The column's own name: the layout shows it as "(name)" once the title is changed, and reset restores it.
    val newName = MutableLiveData<String>()
    /**
     * This is recomputed only when title emits. A later change to newName alone does not
     * update it.
     */
    val titleChanged: LiveData<Boolean> = Transformations.map(title) { title -> title != newName.value }
    val columns = MutableLiveData<List<BasicListItem>>()
    val saveResult = MutableLiveData<OneTimeValue<Boolean>>()
    private lateinit var column: ColumnViewModel
    private val disposable: Disposable
    /**
     * A group takes precedence over the count. A grouped column that is the only column yields
     * Grouped, and an ungrouped column among 3 yields Removable.
     */
    val columnMode: ColumnMode
        get() = when {
            column.hasGroup -> ColumnMode.Grouped
            columnCount == 1 -> ColumnMode.LastColumn
            else -> ColumnMode.Removable
        }

    /**
     * Keys are checked before data type, so jobPriority and currentMilestone get Name/Icon
     * whatever their type. Each option id is a DisplayFormat constant name, which lets the
     * subscriber map it back with valueOf. Other data types get an empty list.
     */
    private fun buildColumnOptions(column: ColumnViewModel): List<BasicListItem> =
        when {
            column.key == "jobPriority" -> listOf(
                createSelectableItem(DisplayFormat.JobPriorityName.name, "Name"),
                createSelectableItem(DisplayFormat.JobPrioriyIcon.name, "Icon")
            )
            column.key == "currentMilestone" -> listOf(
                createSelectableItem(DisplayFormat.MilestoneName.name, "Name"),
                createSelectableItem(DisplayFormat.MilestoneIcon.name, "Icon")
            )
            else -> when (column.dataType) {
                DataType.Boolean -> listOf(
                    createSelectableItem(DisplayFormat.Boolean.name, "Yes/No"),
                    createSelectableItem(DisplayFormat.BooleanShort.name, "Y/N")
                )
                // Date formats are previewed with the current date (yyyy is the calendar year, YYYY the week year)
                DataType.DateTime -> listOf(
                    createSelectableItem(
                        DisplayFormat.Date.name,
                        LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yy"))
                    ),
                    createSelectableItem(
                        DisplayFormat.DateTime.name,
                        LocalDateTime.now().format(
                            DateTimeFormatter.ofPattern("MM/dd/yy h:mm a")
                        )
                    ),
                    createSelectableItem(
                        DisplayFormat.MonthNameYear.name,
                        LocalDate.now().format(
                            DateTimeFormatter.ofPattern("MMMM, yyyy")
                        )
                    ),
                    createSelectableItem(
                        DisplayFormat.Year.name,
                        LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy"))
                    ),
                    createSelectableItem(DisplayFormat.DurationDays.name, "xx (Age)")
                )
                // The integer types share the decimal formats, and their previews are fixed sample
                // text rather than the column's data.
                DataType.Decimal, DataType.Int32, DataType.Int64 -> listOf(
                    createSelectableItem(DisplayFormat.Currency.name, "$1,000.00"),
                    createSelectableItem(DisplayFormat.CurrencyNoDecimals.name, "$1,000"),
                    createSelectableItem(DisplayFormat.Percent.name, "10.00%"),
                    createSelectableItem(DisplayFormat.PercentNoDecimals.name, "10%"),
                    createSelectableItem(DisplayFormat.Number.name, "1,000.00"),
                    createSelectableItem(DisplayFormat.NumberNoDecimals.name, "1,000")
                )
                else -> emptyList()
            }
        }


    init {
        disposable = loadColumnsInteractor.loadColumns(LoadColumnsParams(stateMachine.stateStream()))
            .doOnNext { result ->
                // The number of columns decides whether this one may be removed
                columnCount = result.map { it.size }.getOrElse { 0 }
            }
            .map { result ->
                when (result) {
                    is Either.Right -> Either.Right(result.b.first { it.key == arguments.key })
                    is Either.Left -> result
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                    when (result) {
                        is Either.Right -> {
                            column = result.b
                            newName.value = column.name // reset goes back to the column's own name, not its group
                            title.value = column.customName
                            val selectableItems = buildColumnOptions(result.b)
                            // Marks at most one option as selected, the first whose format equals
                            // the column's current one. If none match, nothing starts out
                            // selected.
                            selectableItems.firstOrNull { option -> DisplayFormat.valueOf(option.id) == column.displayFormat }?.isSelected = true
                            columns.value = selectableItems
                        }
                        is Either.Left -> Timber.e(result.a.toString())
                    }
                }, { error -> Timber.e(error) })

    }

    fun save() {
        // A null or blank title sends no action and reports false.
        if (title.value.isNullOrBlank())
            saveResult.value = OneTimeValue(false)
        else {
            stateMachine.actionSubject.onNext(
                DefinitionStateMachine.DefinitionAction.RenameColumn(
                    column.key,
                    title.value ?: "",
                    (columns.value?.firstOrNull { it.isSelected }?.id).toOption()
                )
            )
            saveResult.value = OneTimeValue(true)
        }
    }

    fun delete() {
        stateMachine.actionSubject.onNext(
            DefinitionStateMachine.DefinitionAction.RemoveColumn(column.key)
        )
        // Reports true as soon as the action is pushed, without waiting on the state machine.
        saveResult.value = OneTimeValue(true)
    }

    fun resetTitle() {
        // Because title emits, titleChanged is recomputed and becomes false.
        title.value = newName.value
    }

    fun selectColumnById(id: String) {
        // Keeps single selection: only the item with a matching id ends up selected, and an
        // unknown id clears all of them. The list is changed in place, so observers of columns are
        // not notified.
        columns.value?.forEach { select -> select.isSelected = id == select.id }
    }

    override fun onCleared() {
        // Stops the load subscription so later emissions no longer write to this view model.
        disposable.dispose()
        super.onCleared()
    }

    enum class ColumnMode {
        Grouped,
        LastColumn,
        Removable
    }
}

/**
 * The id becomes the item's id and the title its title.
 */
private fun createSelectableItem(id: String, title: String): BasicListItem = id.selectableItem(title)
