/*
 * Screen for building a group calculation: the user picks an operation, optionally a column and a
 * filter, names it, and applies. State flows one way, from CalculationViewModel's LiveData into
 * the views. Choices come back from pushed child controllers through the SelectionListener and
 * FilterListener callbacks, which forward them to view-model methods. The Apply menu item's
 * enabled flag is derived from the current state. viewModel is lateinit and set in setupView, so
 * the callbacks and menu hooks assume setupView has already run.
 */
package com.ralrolix.reports.calculation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

import com.ralrolix.design.LabelView
import com.ralrolix.models.report.report.Filter
import com.ralrolix.reports.R
import com.ralrolix.reports.filter.ModifyFilterArgs
import com.ralrolix.reports.filter.ModifyFilterController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.isVisible
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller
import com.google.android.material.textfield.TextInputEditText
import timber.log.Timber

class AddCalculationController(bundle: Bundle = AddCalculationArgs().putArgs()):
    BaseController(bundle),
    SingleSelectionController.SelectionListener,
    ModifyFilterController.FilterListener
{
    override fun getLayoutId(): Int =
        R.layout.controller_add_group_calculation

    private lateinit var toggleMenuItem: MenuItem

    override fun getTitle(): String =
        requireContext().getString(R.string.group_calculation)

    private val args by argumentProperty<AddCalculationArgs>()

    private lateinit var viewModel: CalculationViewModel

    override fun setupView(view: View) {

        // RETAIN_DETACH keeps this view alive while child pickers cover it, so the observers and
        // the typed name are still there when the user returns.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        setHasOptionsMenu(true)

        // The factory hands args to CalculationViewModel's constructor, which the default provider
        // could not do.
        viewModel = viewModelProvider(AddGroupCalculationViewModelFactory(args))[CalculationViewModel::class.java]

        // Each emission overwrites the input field, including any text the user has typed since.
        viewModel.getDisplayedName().observe(this, Observer {
            view.findViewById<TextInputEditText>(R.id.input).setText(it)
        })

        // The screen is popped only when take() yields a non-null value.
        viewModel.getOperationCompleted().observe(this, Observer { operationCompleted ->
            operationCompleted.take()?.let {
                router.popCurrentController()
            }
        })

        // Every state emission rebinds all widgets and replaces every click listener, so each
        // listener captures the latest state rather than an older one.
        viewModel.getCalculationState().observe(this, Observer { state ->

            Timber.tag("CALC_STATE")
            Timber.d(state.toString())

            view.findViewById<LabelView>(R.id.operation).apply {
                setOnClickListener {
                    // The operation picker is opened with callbackKey 1, which onItemSelected uses
                    // to tell operation results from column results.
                    val singleSelectionController = SingleSelectionController(SingleSelectionArgs(
                        items = state.operations,
                        callbackKey = 1,
                        title = requireContext().getString(R.string.value)
                    ).putArgs())
                    singleSelectionController.setTargetController(this@AddCalculationController)
                    router.pushController(singleSelectionController)
                }
                // This shows the title of the first selected operation, or null when none is
                // selected.
                value = state.operations.firstOrNull { it.isSelected }?.title
            }

            view.findViewById<LabelView>(R.id.calculatedColumn).apply {
                // With no columns to choose from, the label is hidden and its listener is removed,
                // so an empty picker cannot be opened.
                if (state.columnsForSelection.isNotEmpty()) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        val singleSelectionController = SingleSelectionController(SingleSelectionArgs(
                            items = state.columnsForSelection,
                            title = requireContext().getString(R.string.value)
                        ).putArgs())
                        singleSelectionController.setTargetController(this@AddCalculationController)
                        router.pushController(singleSelectionController)
                    }
                    value = state.columnsForSelection.firstOrNull { it.isSelected }?.title
                } else {
                    visibility = View.GONE
                    setOnClickListener(null)
                }
            }

            val addFilterButton = view.findViewById<AppCompatButton>(R.id.addFilterButton)
            addFilterButton.apply {
                // The visibility is assigned here and then read back to decide whether the button
                // gets a listener.
                isVisible = state.showFilterButton
                if (isVisible) {
                    setOnClickListener {
                        val modifyFilterController = ModifyFilterController(ModifyFilterArgs(
                            title = requireContext().getString(R.string.add_filter),
                            embedded = true
                        ).putArgs())
                        modifyFilterController.withTarget(this@AddCalculationController)
                        router.pushController(modifyFilterController)
                    }
                } else {
                    setOnClickListener(null)
                }
            }

            if (state.showFilter) {
                view.findViewById<FrameLayout>(R.id.container_filter).isVisible = true
                // The editor opens with the current serializedFilter, and its result returns
                // through onFilterSelected, just as for a new filter.
                view.findViewById<View>(R.id.filter).setOnClickListener {
                    val modifyFilterController = ModifyFilterController(ModifyFilterArgs(
                        title = requireContext().getString(R.string.edit_filter),
                        embedded = true,
                        serializedFilter = state.serializedFilter
                    ).putArgs())
                    modifyFilterController.withTarget(this@AddCalculationController)
                    router.pushController(modifyFilterController)
                }

                if (state.showFilter) {
                    view.findViewById<View>(R.id.filter)
                        .apply {
                            findViewById<AppCompatTextView>(R.id.title).text =
                                state.formattedFilter
                            findViewById<ImageButton>(R.id.buttonIcon).apply {
                                setImageDrawable(
                                    requireContext().getDrawable(R.drawable.ic_x)
                                )
                                setOnClickListener {
                                    // The clear icon drops the filter through the view model, and
                                    // the next state emission rebinds this section.
                                    viewModel.clearFilter()
                                }
                            }
                        }
                } else {
                    view.findViewById<View>(R.id.filter)
                        .apply {
                            findViewById<AppCompatTextView>(R.id.title).text = null
                            findViewById<ImageButton>(R.id.buttonIcon).setOnClickListener(null)
                        }
                }

            } else {
                view.findViewById<FrameLayout>(R.id.container_filter).isVisible = false
            }
        })
    }

    // Results from both pickers arrive here: actionMode 1 means an operation was chosen, and any
    // other mode is treated as a column choice.
    override fun onItemSelected(item: BasicListItem, actionMode: Int) {
        when (actionMode) {
            // Mode 1 is the one the operation picker is opened with
            1 -> {
                Timber.d("tgrable: ${item.id} - ${item.title}")
                viewModel.selectAggregate(item.id)
            }
            else -> {
                viewModel.selectColumn(item.id)
            }
        }

    }

    // Both the add-filter and edit-filter flows end here, so applyFilter receives either a new
    // filter or a replacement.
    override fun onFilterSelected(filter: Filter) {
        viewModel.applyFilter(filter)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // The keyboard is hidden whenever the view detaches, for example when a picker is pushed
        // or the screen is popped.
        hideKeyboard()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_apply -> {
            // The name is read from the input field at save time, not from the view model's
            // displayed name.
            viewModel.saveCalculation(view?.findViewById<TextInputEditText>(R.id.input)?.text.toString())
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Apply is enabled only when an operation is selected and either no columns are offered or one
    // column is selected. For example, with an operation selected and columns [A, B] but none
    // selected, the result is false. With an empty column list, it is true. With null state or no
    // selected operation, it is false.
    override fun onPrepareOptionsMenu(menu: Menu) {
        toggleMenuItem = menu.findItem(R.id.action_apply)
        toggleMenuItem.isEnabled = viewModel
            .getCalculationState()
            .value
            ?.operations
            ?.firstOrNull { op -> op.isSelected }
            ?.let { _ ->
                viewModel
                    .getCalculationState()
                    .value
                    ?.columnsForSelection
                    ?.let {
                            concreteColumns ->
                        when {
                            concreteColumns.isEmpty() -> {
                                true
                            }
                            else -> {
                                viewModel
                                    .getCalculationState()
                                    .value
                                    ?.columnsForSelection
                                    ?.firstOrNull { col -> col.isSelected }
                                    ?.let {
                                        true
                                    } ?: false
                            }
                        }
                    } ?: false
            } ?: false
    }
}
