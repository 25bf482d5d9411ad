/*
 * Loads report columns from the definition state stream, keeps the visible ones grouped by group
 * name in groups, and turns one group into selectable list items. Selection changes go back to the
 * state machine as an UpdateSelectedColumns action. groupIndex is shared between the two public
 * methods: getGroupItems sets it and applySelection reads it. So getGroupItems must be called for
 * a group before its selection is applied.
 */
package com.ralrolix.reports.columns

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.functional.Either
import app.filters.DefinitionStateMachine
import app.reporting.GroupViewModel
import app.reporting.ReportColumnLoader
import app.reporting.LoadColumnsParams
import com.ralrolix.models.report.report.Column
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ColumnSelectionViewModel : ViewModel(), KoinComponent {

    /**
     * Stays 0 until getGroupItems sets it, so applySelection uses the first group until then.
     */
    private var groupIndex: Int = 0

    val groups = MutableLiveData<List<GroupViewModel>>()

    private val disposables = CompositeDisposable()

    private val stateMachine: DefinitionStateMachine by inject()

    private val loadColumnsInteractor: ReportColumnLoader by inject()

    init {
        val params = LoadColumnsParams(stateMachine.stateStream())
        // Only visible columns are shown, grouped by their group name
        disposables += loadColumnsInteractor.loadColumns(params)
            .map {
                // Left results pass through unchanged so that errors reach the subscriber. For
                // example, visible columns in groups A, A and B become two groups: A with two
                // columns and B with one.
                when (it) {
                    is Either.Right ->
                        Either.Right(
                            it.b.filter { col -> col.visible }
                                .groupBy { col -> col.groupBy }
                                .map { group ->
                                    GroupViewModel(
                                        group.key,
                                        group.value.toSet()
                                    )
                                }
                        )
                    is Either.Left -> it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d(it.toString())
                // A Left is only logged, so groups keeps its previous value. Errors in the stream
                // itself go to the second handler.
                when (it) {
                    is Either.Right -> groups.value = it.b
                    is Either.Left -> Timber.e(it.a.toString())
                }
            }, { e -> Timber.e(e) })
    }

    /**
     * Records index even when it matches no group, and returns an empty list if groups are not
     * loaded or the index is out of range.
     */
    fun getGroupItems(index: Int): List<BasicListItem> {
        groupIndex = index
        return groups.value?.getOrNull(index)?.columns?.map {
            BasicListItem(it.key, it.name, it.inReport).apply {
                // Columns that have a group cannot be deselected and show the group warning
                // instead.
                if (it.hasGroup) {
                    warnOnDeselection = true
                    deselectionWarning = R.string.group_warning
                    canDeselect = false
                }
            }
        } ?: listOf()
    }

    fun applySelection(selectedItems: List<BasicListItem>) {
        // UpdateSelectedColumns toggles every column it is sent, so only the columns of this group
        // whose flag changes are sent; sending every included column dropped them all. With no
        // groups loaded, the set is empty.
        val columns = groups.value?.get(groupIndex)?.columns?.filter { vm ->
            vm.inReport != selectedItems.any { vm.key == it.id }
        }?.map { vm ->
                Column(vm.name, vm.key, Format = vm.displayFormat)
        }?.toSet() ?: setOf()
        // The flags are updated only after the diff above is built, because the diff compares the
        // selection against the old inReport values.
        groups.value?.get(groupIndex)?.columns?.forEach { itemViewModel ->
            itemViewModel.inReport = selectedItems.any { itemViewModel.key == it.id }
        }
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateSelectedColumns(columns))
    }

    /**
     * Clearing the disposables stops the column subscription, so it no longer writes to groups.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
