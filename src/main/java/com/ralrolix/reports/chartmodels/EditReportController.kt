/*
 * Builds the edit screen for a report definition: it binds the view model to the layout, redraws
 * the screen from each report details emission (chart icon, filter and calculation rows, current
 * group, preview menu item), and turns taps into pushed child controllers or view model calls.
 * Selection screens pushed with this controller as their target answer through the three listener
 * callbacks, which turn chosen ids into view model updates. Remove taps on list rows go straight
 * to the injected state machine as actions keyed by adapter position. The loader is shown during
 * setup and hidden by the first details emission or by the first handled state event.
 */
package com.ralrolix.reports.chartmodels

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrolix.design.LabelView
import app.filters.DefinitionStateMachine
import app.dashboard.model.ReportCopyMode
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.LoaderBinding
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.CustomDateListener
import com.ralrolix.reports.selection.CustomDatesController
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.monochromeIconFor
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.isVisible
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.actions.ReportAction
import com.ralrolix.reports.calculation.AddCalculationArgs
import com.ralrolix.reports.calculation.AddCalculationController
import com.ralrolix.reports.calculation.CalculationListItem
import com.ralrolix.reports.calculation.EditGroupController
import com.ralrolix.reports.chartselect.ChartOptionsController
import com.ralrolix.reports.columns.ColumnOrderController
import com.ralrolix.reports.columns.SelectColumnsController
import com.ralrolix.reports.filter.ModifyFilterArgs
import com.ralrolix.reports.filter.ModifyFilterController
import com.ralrolix.reports.edit.ModifyReportArgs
import com.ralrolix.reports.edit.ReportDetailsController
import com.ralrolix.reports.versions.VersionHistoryController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import org.koin.core.component.inject
import org.threeten.bp.LocalDateTime

/**
 * Implements the selection listener interfaces so child screens pushed from setupView can return
 * their results here, with onItemSelected telling the single-selection screens apart by the code
 * passed in their args.
 */
class EditReportController(bundle: Bundle) : EditReportBaseFragment(bundle),
    SingleSelectionController.SelectionListener,
    MultiOptionSelectionController.MultiOptionSelectionListener,
    CustomDateListener {

    override fun getLayoutId() = R.layout.controller_edit_report
    override fun getTitle(): String? =
        resources?.getString(R.string.edit_report)

    /**
     * Resolved through Koin on first use; this controller only sends it remove actions for filters
     * and calculations.
     */
    private val stateMachine by inject<DefinitionStateMachine>()

    /**
     * Both adapters belong to the controller, not the view, and each details emission replaces
     * their whole content, so rows never merge with stale ones.
     */
    private val filterItemAdapter: ItemAdapter<DashedListItem> by lazy { ItemAdapter<DashedListItem>() }
    private val calculationItemAdapter: ItemAdapter<DashedListItem> by lazy { ItemAdapter<DashedListItem>() }

    override fun setupView(view: View) {
        // RETAIN_DETACH keeps the view while a pushed child covers this controller, so bindings,
        // observers' targets and list state are still there when the user comes back.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        setHasOptionsMenu(true)
        val binding = DataBindingUtil.bind<LoaderBinding>(view)
        binding?.setViewModel(viewModel)
        // Without a lifecycle owner the layout's LiveData (the parameter labels) never update.
        binding?.lifecycleOwner = this
        // The layout declares no controller variable (its binding, ReportFragmentBinding, has no setter for one).
        // The loader stays up until report details arrive or a state event is handled; either one
        // hides it.
        view.findViewById<ContentLoadingProgressBar>(R.id.loader).show()
        // Rebuilds everything from one details object, so the screen always reflects the latest
        // emission and not a mix of old and new values.
        viewModel.reportDetails.observe(this, Observer {
            view.findViewById<AppCompatImageView>(R.id.visualization_type)
                .setImageResource(it.visualizationType.monochromeIconFor())
            // Row ids are the label's index as a string; for labels A and B the rows get ids 0 and
            // 1, and those indices are the positions later sent to the filter editor or
            // RemoveFilter.
            filterItemAdapter.setNewList(it.filterLabels.mapIndexed { index, label ->
                DashedListItem(BasicListItem(index.toString(), label), R.drawable.ic_x)
            })
            // Calculation rows are CalculationListItem instances held in an adapter typed for
            // DashedListItem, and they use the same index-as-id scheme as the filter rows.
            calculationItemAdapter.setNewList(it.calculationLabels.mapIndexed { index, label ->
                CalculationListItem(
                    BasicListItem(
                        index.toString(),
                        label
                    ), R.drawable.ic_x
                )
            })
            // The current group row reuses a generic row layout: its title shows the group label
            // and its action button is made visible with the x icon, whose click is wired further
            // down to viewModel.refresh.
            with(view.findViewById<View>(R.id.current_group)) {
                findViewById<AppCompatTextView>(R.id.title).text = it.groupLabel
                with(findViewById<ImageButton>(R.id.actionImage)) {
                    isVisible = true
                    setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_x))
                }
            }
            // Enabled and visible are set from the same flag, so the preview item can't be hidden
            // yet still active, or shown yet inert.
            toggleMenuItem.apply {
                isEnabled = it.shouldShowPreviewMenuItem
                isVisible = it.shouldShowPreviewMenuItem
            }
            view.findViewById<ContentLoadingProgressBar>(R.id.loader).hide()
        })

        // Only a non-null result of take() is handled; any such result hides the loader, and only
        // ReportAction.Loading also shows the error_loading_report toast, while every other action
        // is ignored.
        viewModel.state.observe(this, Observer {
            it.take()?.let {
                view.findViewById<ContentLoadingProgressBar>(R.id.loader).hide()
                when (it) {
                    ReportAction.Loading -> {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.error_loading_report),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Unit
                }
            }
        })

        // The edit details button and the editImage area are only wired when the flag is true; a
        // false value changes nothing, so it neither hides the button nor removes listeners set by
        // an earlier true.
        viewModel.canMakeCompanyResourceState.observe(this, Observer {
            if (it) {
                view.findViewById<MaterialButton>(R.id.action_edit_details)
                    .also { button ->
                        button.visibility = View.VISIBLE
                        button.setOnClickListener(onEditClickListener)
                    }

                view.findViewById<ConstraintLayout>(R.id.editImage)
                    .setOnClickListener(onEditClickListener)
            }
        })

        // A row tap opens the filter editor for that row's position, while the x hook sends
        // RemoveFilter for the same position; returning true marks the tap as consumed.
        val filterFastAdapter = FastAdapter.with<DashedListItem, ItemAdapter<DashedListItem>>(filterItemAdapter).apply {
            withOnClickListener { _, _, _, position ->
                router.pushController(ModifyFilterController(
                    ModifyFilterArgs(
                        position,
                        title = requireContext().getString(R.string.edit_filter)
                    ).putArgs()
                ))
                true
            }

            withEventHook(object : DashedListItem.DashedListItemActionFactory() {
                override fun onClick(
                    view: View,
                    position: Int,
                    fastAdapter: FastAdapter<DashedListItem>,
                    item: DashedListItem
                ) {
                    // The adapter position equals the index in filterLabels because the rows were
                    // built in label order, which lets the state machine find the filter to
                    // remove.
                    stateMachine.actionSubject.onNext(DefinitionStateMachine.DefinitionAction.RemoveFilter(position))
                }
            })
        }

        // Same pattern as the filters: a row tap edits the calculation at that position and the x
        // sends RemoveCalculation with that position.
        val calculationFastAdapter = FastAdapter.with<DashedListItem, ItemAdapter<DashedListItem>>(calculationItemAdapter).apply {
            withOnClickListener { _, _, _, position ->
                router.pushController(AddCalculationController(AddCalculationArgs(position).putArgs()))
                true
            }

            withEventHook(object : DashedListItem.DashedListItemActionFactory() {
                override fun onClick(
                    view: View,
                    position: Int,
                    fastAdapter: FastAdapter<DashedListItem>,
                    item: DashedListItem
                ) {
                    stateMachine.actionSubject.onNext(
                        DefinitionStateMachine.DefinitionAction.RemoveCalculation(
                            position
                        )
                    )
                }
            })
        }

        view.findViewById<RecyclerView>(R.id.filter_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = filterFastAdapter
        }

        view.findViewById<RecyclerView>(R.id.calculations_recycler).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = calculationFastAdapter
        }

        // Before the first details emission there is no id, so an empty string is passed through
        // EditReportArgs.
        view.findViewById<MaterialButton>(R.id.action_versions).setOnClickListener {
            val id = viewModel.reportDetails.value?.id ?: ""
            router.pushController(
                RouterTransaction.with(
                    VersionHistoryController(EditReportArgs(id).putArgs())
                ).apply { withPrimaryTransitions() }
            )
        }

        // The preview container, label, image and the submit button all lead to validateAndSubmit,
        // so the company resource check can't be bypassed from any of them.
        val onSubmitClickListener = View.OnClickListener {
            validateAndSubmit()
        }

        view.findViewById<LinearLayoutCompat>(R.id.previewContainer)
            .setOnClickListener(onSubmitClickListener)

        view.findViewById<AppCompatTextView>(R.id.previewLabel)
            .setOnClickListener(onSubmitClickListener)

        view.findViewById<AppCompatImageView>(R.id.previewImage)
            .setOnClickListener(onSubmitClickListener)

        view.findViewById<AppCompatButton>(R.id.submit)
            .setOnClickListener {
                validateAndSubmit()
            }

        view.findViewById<AppCompatButton>(R.id.action_add_columns)
            .setOnClickListener {
                val id = viewModel.reportDetails.value?.id ?: ""
                router.pushController(SelectColumnsController(EditReportArgs(id).putArgs()))
            }

        // The 1 passed here is the code that onItemSelected matches to treat the choice as a date
        // range.
        view.findViewById<LabelView>(R.id.dateRangeOption)
            .setOnClickListener {
                router.pushController(
                    RouterTransaction.with(
                        SingleSelectionController(
                            SingleSelectionArgs(
                                viewModel.referenceDateOptions,
                                1,
                                requireContext().getString(R.string.global_date_range)
                            ).putArgs()
                        ).apply { setTargetController(this@EditReportController) }
                    ).apply { withPrimaryTransitions() }
                )
            }

        // The 2 passed here is the code that onItemSelected matches to treat the choice as
        // reference data.
        view.findViewById<LabelView>(R.id.valueOption)
            .setOnClickListener {
                router.pushController(
                    RouterTransaction.with(
                        SingleSelectionController(
                            SingleSelectionArgs(
                                viewModel.valueOptions,
                                2,
                                requireContext().getString(R.string.reference_data)
                            ).putArgs()
                        ).apply { setTargetController(this@EditReportController) }
                    ).apply { withPrimaryTransitions() }
                )
            }

        // Confirmed choices from this multi-selection screen come back through
        // onSelectionConfirmed as a list of items.
        view.findViewById<LabelView>(R.id.companyResourceOption)
            .setOnClickListener {
                router.pushController(
                    RouterTransaction.with(
                        MultiOptionSelectionController(
                            MultiOptionSelectionArgs(
                                viewModel.companyResources, title = requireContext().getString(
                                    R.string.select_locations
                                )
                            ).putArgs()
                        ).apply { withTargetController(this@EditReportController) }
                    ).apply { withPrimaryTransitions() }
                )
            }

        view.findViewById<AppCompatButton>(R.id.action_sort_columns)
            .setOnClickListener {
                router.pushController(ColumnOrderController())
            }

        view.findViewById<AppCompatButton>(R.id.editGroup)
            .setOnClickListener {
                router.pushController(EditGroupController())
            }

        // Tapping the group row opens the group editor, just like the editGroup button.
        view.findViewById<View>(R.id.current_group)
            .setOnClickListener {
                router.pushController(EditGroupController())
            }

        // The x button inside the group row has its own listener, so it refreshes the view model
        // instead of opening the group editor.
        view.findViewById<View>(R.id.current_group).findViewById<ImageButton>(R.id.actionImage)
            .setOnClickListener {
                viewModel.refresh()
            }

        view.findViewById<MaterialButton>(R.id.action_add_calculation)
            .setOnClickListener {
                // Pushed without args, unlike a calculation row tap, which passes the row position
                // in AddCalculationArgs.
                router.pushController(AddCalculationController())
            }

        view.findViewById<AppCompatButton>(R.id.action_add_filters)
            .setOnClickListener {
                // Only a title is passed, with no position, unlike a filter row tap, which passes
                // the row's position together with the edit_filter title.
                router.pushController(
                    ModifyFilterController(
                        ModifyFilterArgs(title = requireContext().getString(R.string.add_filter)).putArgs()
                    )
                )
            }

    }

    /**
     * For code 1, item id "12" opens the custom date picker, whose result returns through
     * onDateRangeSelected; any other id selects that range with null start and end. For code 2,
     * the id is sent as reference data. Any other code is ignored.
     */
    override fun onItemSelected(item: BasicListItem, position: Int) {
        when (position) {
            1 -> {
                // "12" is the id of the custom date range option
                if (item.id == "12") {
                    CustomDatesController()
                        .apply { withTargetController(this@EditReportController) }
                        .let { router.pushController(RouterTransaction.with(it).apply { withPrimaryTransitions() }) }
                } else {
                    viewModel.selectDateRange(item.id, null, null)
                }
            }
            2 -> {
                viewModel.selectReferenceData(item.id)
            }
        }
    }

    /**
     * The time part is dropped: each LocalDateTime becomes a LocalDate whose toString gives the
     * yyyy-MM-dd form, sent with the same "12" id that opened the picker.
     */
    override fun onDateRangeSelected(startDate: LocalDateTime, endDate: LocalDateTime) =
        viewModel.selectDateRange(
            "12",
            startDate.toLocalDate().toString(),
            endDate.toLocalDate().toString()
        )

    /**
     * Only the ids are forwarded, in the order the selection screen returned them.
     */
    override fun onSelectionConfirmed(items: List<BasicListItem>) =
        viewModel.selectItems(items.map { it.id })

    /**
     * A property initializer, so it already exists when setupView attaches it to the edit button
     * and the editImage area; it opens the details editor for the current report id in
     * TitleAndDescription copy mode.
     */
    private val onEditClickListener = View.OnClickListener {
        router.pushController(
            RouterTransaction.with(
                ReportDetailsController(
                    ModifyReportArgs(
                        viewModel.reportDetails.value?.id ?: "",
                        ReportCopyMode.TitleAndDescription
                    ).putArgs()
                )
            ).apply { withPrimaryTransitions() }
        )
    }

    /**
     * Chart options open only when the view model reports a company resource. Otherwise a dialog
     * shows the report's own error text, which is null if no details have arrived yet, and its
     * close button has a null listener, so the button only dismisses it.
     */
    private fun validateAndSubmit() {
        if (viewModel.hasCompanyResource) {
            router.pushController(ChartOptionsController())
        } else {
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(resources?.getString(R.string.action_needed))
            builder.setMessage(viewModel.reportDetails.value?.canNotEditChartOptionsErrorString)
            builder.setNegativeButton(resources?.getString(R.string.close), null)
            builder.create().show()
        }
    }
}
