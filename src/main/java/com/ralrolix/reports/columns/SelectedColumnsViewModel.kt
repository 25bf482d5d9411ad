/*
 * Mirrors the report definition's columns from the state machine stream as draggable list items.
 * loadColumns subscribes, and each state replaces selectedColumns and posts fresh ColumnItems to
 * columnItems. moveColumn reorders that local list and sends the whole new order back as an
 * UpdateColumnOrder action. Indices passed to moveColumn must be valid for the list from the
 * latest emission.
 */
package com.ralrolix.reports.columns

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.filters.DefinitionStateMachine
import app.dashboard.model.getColumnsFlaggedByGrouping
import com.ralrolix.models.report.report.Column
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.ColumnItem
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SelectedColumnsViewModel : ViewModel(), KoinComponent {

    /**
     * Koin resolves this lazily on first use.
     */
    private val stateMachine by inject<DefinitionStateMachine>()
    /**
     * dispose, also called from onCleared, ends the subscription held here.
     */
    private var disposable: Disposable? = null
    private val selectedColumns = mutableListOf<Column>()

    val columnItems = MutableLiveData<List<ColumnItem>>()

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    fun dispose() {
        disposable?.dispose()
    }

    fun loadColumns() {
        // A state without a definition yields an empty list, so columnItems is set to an empty
        // list.
        disposable = stateMachine.stateStream()
            .map { it.definition.orNull()?.getColumnsFlaggedByGrouping().orEmpty() }
            // Each state replaces the list, so columns are not repeated on later emissions.
            .doOnNext { selectedColumns.clear(); selectedColumns.addAll(it) }
            .map {
                val columnItems = mutableListOf<ColumnItem>()
                it.forEach {
                    // Field and FriendlyName must be non-null; a null throws inside map, which
                    // ends the stream and is only logged.
                    val basicListItem = BasicListItem(it.Field!!, it.FriendlyName!!)
                    columnItems += ColumnItem(basicListItem, R.drawable.ic_edit).apply { withIsDraggable(true) }
                }
                columnItems
            }
            .subscribe({ columnItems.value = it }, { Timber.d(it) })
    }

    /**
     * targetIndex counts positions after removal: with [A, B, C], moveColumn(0, 2) gives [B, C]
     * and then [B, C, A].
     */
    fun moveColumn(sourceIndex: Int, targetIndex: Int) {
        val column = selectedColumns.removeAt(sourceIndex)
        selectedColumns.add(targetIndex, column)
        dispatchColumnsUpdate()
    }

    private fun dispatchColumnsUpdate() {
        // The action carries the whole reordered list rather than the two indices.
        stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.UpdateColumnOrder(selectedColumns))
    }
}
