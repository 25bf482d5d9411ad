/*
 * Edits how a report is grouped, using a shared ReportGroupingViewModel. Each state emission
 * redraws the column picker, the time-span and number-range pickers and the custom range list.
 * Choices from child SingleSelectionController screens come back through onItemSelected, keyed by
 * a request code. Range edits from ModifyRangeController come back through onRangeUpdated. Both
 * only forward to the view model, whose next state redraws the view. The apply action calls save,
 * and the screen closes only when the view model later sends SavedEvent.
 */
package com.ralrolix.reports.calculation

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.design.LabelView
import com.ralrolix.reports.R
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.isVisible
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class EditGroupController : BaseController(), SingleSelectionController.SelectionListener,
    ModifyRangeController.RangeUpdatedListener {
    /**
     * Assigned in setupView; the adapter callbacks and listeners all read it, so none of them may
     * run before setupView.
     */
    private lateinit var viewModel: ReportGroupingViewModel

    /**
     * Lazy, so one adapter pair lasts across every state emission and only its item list is
     * replaced.
     */
    private val itemAdapter by lazy { ItemAdapter<DashedListItem>() }
    private val fastAdapter by lazy {
        FastAdapter.with<DashedListItem, ItemAdapter<DashedListItem>>(itemAdapter).apply {
            setHasStableIds(true)
            // The adapter position is used as the range index in the view model, so row order must
            // match the order of customRanges. If getRange gives null nothing opens, but the long
            // press is still consumed.
            withOnLongClickListener { v, _, _, position ->
                viewModel.getRange(position)?.let {
                    // Passing an index opens the editor on an existing range; missing bounds are
                    // sent as empty strings.
                    router.pushController(
                        ModifyRangeController(
                            ModifyRangeArgs(
                                viewModel.getValueType(),
                                position,
                                it.From ?: "",
                                it.To ?: ""
                            ).putArgs()
                        ).apply {
                            // Setting the target lets the editor deliver its result to
                            // onRangeUpdated on this controller.
                            setTargetController(this@EditGroupController)
                        }
                    )
                }
                true
            }
            // Clicking the row's action icon, set to ic_x below, removes the range at that adapter
            // position.
            withEventHook(object : DashedListItem.DashedListItemActionFactory() {
                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<DashedListItem>,
                    item: DashedListItem
                ) {
                    viewModel.removeRange(position)
                }
            })

        }
    }

    override fun getLayoutId(): Int =
        R.layout.edit_group_controller

    override fun getTitle(): String = requireContext().getString(R.string.edit_group)

    override fun setupView(view: View) {
        setHasOptionsMenu(true)

        viewModel = viewModelProvider().get(ReportGroupingViewModel::class.java)
        viewModel.apply {
            events.observe(this@EditGroupController) {
                // take() gives null when there is no event to handle, and the observer then
                // returns without acting.
                val event = it.take() ?: return@observe
                when (event) {
                    ReportGroupingViewModel.ReportEvent.SavedEvent -> router.popCurrentController()
                    ReportGroupingViewModel.ReportEvent.NoRangesEvent -> {
                        Toast.makeText(
                            requireContext(),
                            getStringResource(R.string.error_requires_a_range),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Every emission reattaches the click listeners, so they capture the option lists of
            // the latest state.
            state.observe(this@EditGroupController) { state ->
                if(state.failed) {
                    Toast.makeText(
                        requireContext(),
                        getStringResource(R.string.error_failed_load_group),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Request code 0 is passed with the column options so that onItemSelected can
                // route the choice to selectColumn.
                view.findViewById<LabelView>(R.id.columnLabel).apply {
                    setOnClickListener {
                        router.pushController(
                            RouterTransaction.with(
                                SingleSelectionController(
                                    SingleSelectionArgs(
                                        state.columns,
                                        0,
                                        requireContext().getString(R.string.select_grouping_column)
                                    ).putArgs()
                                ).apply {
                                    setTargetController(this@EditGroupController)
                                }
                            ).apply {
                                withPrimaryTransitions()
                            }
                        )

                    }

                    // Shows the title of the first selected column, or nothing when no column is
                    // selected.
                    value = state.columns.firstOrNull { column -> column.isSelected }?.title
                }

                // The time-span picker appears only when options exist; its request code is 2.
                if (state.timeSpanOptions.isNotEmpty()) {
                    view.findViewById<LabelView>(R.id.action_select_timespan).apply {
                        isVisible = true
                        value = state.timeSpanOptions.firstOrNull { timeSpan -> timeSpan.isSelected }?.title
                        setOnClickListener {
                            router.pushController(
                                RouterTransaction.with(
                                    SingleSelectionController(
                                        SingleSelectionArgs(
                                            state.timeSpanOptions,
                                            2,
                                            requireContext().getString(R.string.select_ranges)
                                        ).putArgs()
                                    ).apply {
                                        setTargetController(this@EditGroupController)
                                    }
                                ).apply {
                                    withPrimaryTransitions()
                                }
                            )
                        }
                    }
                } else {
                    view.findViewById<LabelView>(R.id.action_select_timespan).isVisible = false
                }

                // The number-range picker appears only when options exist; its request code is 1.
                if (state.numberRangeOptions.isNotEmpty()) {
                    view.findViewById<LabelView>(R.id.action_select_numberrange).apply {
                        isVisible = true
                        value = state.numberRangeOptions.firstOrNull { range -> range.isSelected }?.title
                        setOnClickListener {
                            router.pushController(
                                RouterTransaction.with(
                                    SingleSelectionController(
                                        SingleSelectionArgs(
                                            state.numberRangeOptions,
                                            1,
                                            requireContext().getString(R.string.select_range_increment)
                                        ).putArgs()
                                    ).apply {
                                        setTargetController(this@EditGroupController)
                                    }
                                ).apply {
                                    withPrimaryTransitions()
                                }
                            )
                        }
                    }
                } else {
                    view.findViewById<LabelView>(R.id.action_select_numberrange).isVisible = false
                }

                if (state.showRanges) {
                    view.findViewById<Group>(R.id.group_range).isVisible = true
                    // Having number-range options is taken to mean an amount grouping, so the
                    // labels speak of amounts; otherwise they speak of days.
                    if (state.numberRangeOptions.isNotEmpty()) {
                        view.findViewById<AppCompatTextView>(R.id.label_range_help)
                            .setText("Create your own $ ranges to group your data.")
                        view.findViewById<AppCompatTextView>(R.id.label_range)
                            .setText("Custom Amount Range")
                    } else {
                        view.findViewById<AppCompatTextView>(R.id.label_range_help)
                            .setText("Create your own day ranges to group your data.")
                        view.findViewById<AppCompatTextView>(R.id.label_range)
                            .setText("Custom Day  Range")
                    }

                    view.findViewById<AppCompatButton>(R.id.addRangeButton).setOnClickListener {
                        // Only the value type is passed, so index stays -1 and the bounds stay
                        // null, which opens the editor for a new range.
                        router.pushController(ModifyRangeController(ModifyRangeArgs(viewModel.getValueType()).putArgs()).apply {
                            setTargetController(this@EditGroupController)
                        })
                    }

                    // The layout manager and adapter are set again on each emission.
                    view.findViewById<RecyclerView>(R.id.ranges).layoutManager =
                        LinearLayoutManager(requireContext())
                    view.findViewById<RecyclerView>(R.id.ranges).adapter = fastAdapter
                    // Replaces the whole list, so a removed or saved range shows up on the next
                    // state emission.
                    itemAdapter.set(state.customRanges.map { DashedListItem(it, iconRes = R.drawable.ic_x) })
                } else {
                    view.findViewById<Group>(R.id.group_range).isVisible = false
                    // Clears the listener so the hidden add button does nothing.
                    view.findViewById<AppCompatButton>(R.id.addRangeButton).setOnClickListener(null)
                }
            }
        }
    }

    override fun onRangeUpdated(result: ModifyRangeResult) {
        // saveRange gives false when the range is rejected, and the toast reports the range as
        // overlapping another one.
        if(!viewModel.saveRange(result)) {
            val toast = Toast.makeText(requireContext(), "Ranges must not overlap", Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * index is the request code given in SingleSelectionArgs, not a list position; any other code
     * is ignored.
     */
    override fun onItemSelected(item: BasicListItem, index: Int) {
        // request codes: 0 column, 1 number range, 2 time span
        when (index) {
            0 -> viewModel.selectColumn(item.id)
            2 -> viewModel.selectTimeSpan(item.id)
            1 -> viewModel.selectNumberRange(item.id)
            else -> Unit
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_apply -> {
                // The screen is not closed here; it waits for SavedEvent, or shows NoRangesEvent's
                // message instead.
                viewModel.save()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
