/*
 * Screen for copying a dashboard to other locations, built on the shared modify-dashboard base.
 * Two view-model streams drive two buttons. The copy-as list fills the type button and opens a
 * single-choice picker. The location list fills the location button and opens a multi-choice
 * picker. Each picker has this controller as its target, so the choice comes back through
 * onItemSelected or onSelectionConfirmed, which pass the ids to the view model; when the lists are
 * re-emitted, the labels and listeners are refreshed.
 */
package com.ralrolix.reports.dashboard.modify

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.functional.firstOrNone
import app.functional.getOrElse
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.DashboardBaseBinding
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.MultiOptionSelectionArgs
import com.ralrolix.reports.selection.MultiOptionSelectionController
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.RouterTransaction
import kotlinx.android.synthetic.main.view_dashboard_location.view.*

class CopyLocationController(bundle: Bundle) : ModifyDashboardController(bundle),
    MultiOptionSelectionController.MultiOptionSelectionListener,
    SingleSelectionController.SelectionListener {

    override fun getLayoutId(): Int = R.layout.controller_copy_location_dashboard

    override fun handleBack(): Boolean {
        hideKeyboard()
        return super.handleBack()
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // Keeps the view while this controller is detached, so the bound fields survive the
        // pickers being pushed on top of it.
        retainViewMode = RetainViewMode.RETAIN_DETACH
        DataBindingUtil.bind<DashboardBaseBinding>(view)?.let {
            it.setViewModel(viewModel)
            it.setLifecycleOwner(this)
        }

        // The click listener is replaced on every emission, so the picker always opens with the
        // latest list and selection flags.
        viewModel.dashboardItemsLive.observe(this, Observer { items->
            view.action_type.setOnClickListener {
                router.pushController(SingleSelectionController(SingleSelectionArgs(
                    items = items, title = "Copy As"
                ).putArgs()).setTargetController(this))
            }
            // Shows the title of the selected entry, or of the first entry when none is marked
            // selected.
            view.action_type.text = items.firstOrNone { it.isSelected }.getOrElse {
                items.first()
            }.title
        })

        viewModel.locationsForSelectionLive.observe(this, Observer { items ->
            view.action_location.text = if (items.any { it.isSelected }) {
                // At most two titles are shown. With A, B and C selected, the label reads "A, B,
                // ...".
                items.filter { it.isSelected }.joinToString(limit = 2) { it.title }
            } else {
                requireContext().getString(R.string.select_locations)
            }

            view.action_location.setOnClickListener {
                // Each picker row carries its current isSelected flag, so the picker opens with
                // the present selection ticked.
                val basicListItems = items.map { BasicListItem(it.id, it.title, it.isSelected) }
                hideKeyboard()
                router.pushController(RouterTransaction.with(MultiOptionSelectionController(MultiOptionSelectionArgs(
                    items = basicListItems,
                    title = requireContext().getString(R.string.select_locations)
                ).putArgs()).withTargetController(this)).withPrimaryTransitions())
            }
        })
    }

    override fun onItemSelected(item: BasicListItem, position: Int) {
        viewModel.selectCopyAs(item.id)
    }

    override fun onSelectionConfirmed(items: List<BasicListItem>) {
        // Only the ids of the confirmed items are passed on.
        viewModel.updateLocationSelection(items.map { it.id })
    }
}
