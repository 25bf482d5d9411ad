/*
 * Screen for building a dashboard's report list. It shows the view model's selected reports in a
 * reorderable list, lets each be removed, and opens a report search to add more. Only
 * selectedItemsLive fills the list: removals and additions go to the view model and come back
 * through that stream. Drag moves are the exception. They rearrange the adapter at once and reach
 * the view model as the whole list when the item is dropped. Search results return through
 * onReportsSelected because this controller is the search's target.
 */
package com.ralrolix.reports.dashboard.modify

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportsBaseBinding
import com.ralrolix.reports.search.ReportSearchController
import com.ralrolix.reports.search.ReportSelectionResult
import com.ralrolix.reports.library.ReportListArgs
import com.ralrolix.reports.selection.DashedListItem
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withSecondaryTransitions
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil
import kotlinx.android.synthetic.main.controller_modify_dashboard.view.*

class ReportSelectionController(bundle: Bundle) : ModifyDashboardController(bundle),
    ReportSearchController.ReportSelectionListener, ItemTouchCallback {
    
    override fun getLayoutId(): Int = R.layout.controller_modify_dashboard
    
    private val itemAdapter by lazy { ItemAdapter<DashedListItem>() }
    // Built with this controller as the ItemTouchCallback, so drag events reach itemTouchOnMove
    // and itemTouchDropped below.
    private val touchHelper = SimpleDragCallback(this)
    private val itemTouchHelper = ItemTouchHelper(touchHelper)

    override fun handleBack(): Boolean {
        hideKeyboard()
        return super.handleBack()
    }

    override fun setupView(view: View) {
        super.setupView(view)
        retainViewMode = RetainViewMode.RETAIN_DETACH
        DataBindingUtil.bind<ReportsBaseBinding>(view)?.let {
            it.setViewModel(viewModel)
            it.setLifecycleOwner(this)
        }
        view.action_add_report.setOnClickListener {
            hideKeyboard()
            router.pushController(
                RouterTransaction.with(
                    ReportSearchController(ReportListArgs(true, viewModel.getSelectedItemIds()).putArgs())
                        .withTargetController(this)
                ).withSecondaryTransitions()
            )
        }
        val fastAdapter = FastAdapter.with<DashedListItem, ItemAdapter<DashedListItem>>(itemAdapter)
        fastAdapter.withSelectable(true)
        fastAdapter.withEventHook(object : DashedListItem.DashedListItemActionFactory() {
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<DashedListItem>,
                item: DashedListItem
            ) {
                // Only asks the view model to remove the item; the adapter itself changes only
                // when selectedItemsLive emits.
                viewModel.removeItem(item.model.id)
            }
        })
        view.recycler.layoutManager = LinearLayoutManager(requireContext())
        view.recycler.adapter = fastAdapter
        itemTouchHelper.attachToRecyclerView(view.recycler)
        view.recycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                ContextCompat.getDrawable(
                requireContext(),
                R.drawable.line_dashed
            )?.let {
                // If the dashed drawable cannot be loaded, the default divider stays.
                setDrawable(it)
            } })
        viewModel.selectedItemsLive.observe(this, Observer {
            itemAdapter.set(it)
        })
    }
    
    override fun itemTouchDropped(i: Int, i2: Int) {
        // The indexes are ignored, because the adapter already holds the new order from
        // itemTouchOnMove. Dragging the first of A, B, C to the end sends [B, C, A].
        viewModel.setItems(
            itemAdapter.adapterItems
        )
    }
    
    override fun itemTouchOnMove(i: Int, i2: Int): Boolean {
        // Moves the row in the adapter on every drag step; returning true accepts the move.
        DragDropUtil.onMove(itemAdapter, i, i2)
        return true
    }

    override fun onReportsSelected(reports: List<ReportSelectionResult>) {
        viewModel.addItems(reports)
    }
}
