/*
 * Shows a copy-report screen with two buttons backed by the shared ReportEditViewModel: one picks
 * a copy mode through a single-choice picker, the other picks target locations through a
 * multi-choice picker. Both pickers are pushed on the router with this controller as target, so
 * their results come back through onItemSelected and onSelectionConfirmed, which write into the
 * view model. The LiveData observers set up in setupView then refresh the button labels and click
 * handlers. Saving and navigation after a save come from the base class.
 */
package com.ralrolix.reports.edit

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.functional.None
import app.functional.Some
import app.functional.firstOrNone
import app.reporting.LocationItem
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.SectionBaseBinding
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.RouterTransaction

class CopyLocationReportController(bundle: Bundle) : ModifyReportBaseController(bundle)
, MultiOptionSelectionController.MultiOptionSelectionListener, SingleSelectionController.SelectionListener {
    override fun getTitle(): String? =
        resources?.getString(R.string.copy_location_dashboard)


    override fun setupView(view: View) {
        super.setupView(view)
        // RETAIN_DETACH keeps this view instead of discarding it when a picker is pushed on top
        // and the controller detaches.
        retainViewMode = RetainViewMode.RETAIN_DETACH
        // Binding with this controller as lifecycle owner lets LiveData expressions in the layout
        // refresh themselves.
        val viewBinding = view.let { DataBindingUtil.bind<SectionBaseBinding>(it) }
        viewBinding?.setViewModel(viewModel)
        viewBinding?.setLifecycleOwner(this)

        // Runs again for every new item list and replaces the click listener, so the picker opens
        // with the latest items.
        viewModel.getLocationItems().observe(this, Observer { basicItems ->
            val button = view.findViewById<AppCompatButton>(R.id.action_type)
            button.setOnClickListener {
                router.pushController(SingleSelectionArgs(basicItems, title = "Copy As")
                    .run { putArgs(this) }
                    .run(::SingleSelectionController)
                    .apply { setTargetController(this@CopyLocationReportController) }
                )
            }
            // The label is the title of the selected item, or of the first item when none is
            // selected: for [Full, Partial(selected)] it shows Partial, and for [Full, Partial] it
            // shows Full.
            view.findViewById<AppCompatButton>(R.id.action_type).setText(
                basicItems.firstOrNone(BasicListItem::isSelected)
                    .run {
                        when (this) {
                            None -> basicItems.first()
                            is Some -> value
                        }
                    }.title
            )
        })
        viewModel.locationsForSelection.observe(
            this,
            Observer { locations ->
                view.findViewById<Button>(R.id.action_location).apply {
                    // With A, B and C selected the label reads "A, B, ..." because joinToString
                    // stops after two items; with none selected it falls back to the prompt
                    // string.
                    text = when {
                        locations.any(LocationItem::isSelected) ->
                            locations
                                .filter(LocationItem::isSelected)
                                .joinToString(limit = 2) { item -> item.title }
                        else ->
                            requireContext().getString(R.string.select_locations)
                    }
                    setOnClickListener {
                        // Each location becomes a list item with its id, title and current
                        // selection, so the existing choice is passed into the picker and the ids
                        // it returns suit setSelectedLocations.
                        locations
                            .map { item -> BasicListItem(item.id, item.title, item.isSelected) }
                            .run {
                                hideKeyboard()
                                MultiOptionSelectionArgs(
                                    this,
                                    title = requireContext().getString(R.string.select_locations)
                                )
                            }
                            .run { putArgs(this) }
                            .run(::MultiOptionSelectionController)
                            .apply {
                                withTargetController(this@CopyLocationReportController)
                            }
                            .let { selectionController -> RouterTransaction.with(selectionController) }
                            .let { transaction ->
                                this@CopyLocationReportController.router.pushController(
                                    transaction.also { it.withPrimaryTransitions() }
                                )
                            }
                    }
                }
            })
    }
    /**
     * The single-choice picker reports the chosen copy mode by its id; position is not used.
     */
    override fun onItemSelected(item: BasicListItem, position: Int) = viewModel.selectCopyAs(item.id)

    override fun onSelectionConfirmed(selectedItems: List<BasicListItem>) {
        viewModel.setSelectedLocations(selectedItems.map { it.id })
    }
    override fun getLayoutId(): Int =
        R.layout.controller_copy_location_report
}
