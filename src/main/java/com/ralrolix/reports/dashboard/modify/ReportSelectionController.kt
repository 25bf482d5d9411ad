package com.ralrolix.reports.dashboard.modify

import android.os.Bundle
import android.view.View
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
import kotlinx.android.synthetic.main.controller_modify_dashboard.view.*

class ReportSelectionController(bundle: Bundle) : ModifyDashboardController(bundle),
    ReportSearchController.ReportSelectionListener, c.g.b.a.b_2 {
    
    override fun getLayoutId(): Int = R.layout.controller_modify_dashboard
    
    // Built on first use and kept for the controller's lifetime, so it outlives view rebuilds.
    private val itemAdapter by lazy { ItemAdapter<DashedListItem>() }
    private val touchHelper = c.g.b.a.c_2(this)
    private val itemTouchHelper = ItemTouchHelper(touchHelper)

    // The keyboard is hidden before the base handling runs.
    override fun X(): Boolean {
        hideKeyboard()
        return super.X()
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // The view is kept while detached, so the list and its listeners survive opening the
        // search screen.
        retainViewMode = RetainViewMode.RETAIN_DETACH
        DataBindingUtil.bind<ReportsBaseBinding>(view)?.let {
            it.viewModel = viewModel
            it.E(this)
        }
        view.action_add_report.setOnClickListener {
            hideKeyboard()
            // The search screen receives the ids that are already selected.
            router.S(
                RouterTransaction.with(
                    ReportSearchController(ReportListArgs(true, viewModel.getSelectedItemIds()).putArgs())
                        .withTarget(this)
                ).withSecondaryTransitions()
            )
        }
        val fastAdapter = FastAdapter.with(itemAdapter)
        fastAdapter.H0(true)
        fastAdapter.y0(object : DashedListItem.RemoveClickEventHook() {
            override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<DashedListItem>,
                item: DashedListItem
            ) {
                // Removal goes through the view model. The list changes only when selectedItems
                // emits again.
                viewModel.removeItem(item.model.id)
            }
        })
        view.recycler.layoutManager = LinearLayoutManager(requireContext())
        view.recycler.adapter = fastAdapter
        // Attaching the touch helper enables dragging rows to reorder them.
        itemTouchHelper.attachToRecyclerView(view.recycler)
        view.recycler.i(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            ).apply {
                a.g.d.a_2.f(
                requireContext(),
                R.drawable.line_dashed
            )?.let {
                setDrawable(it)
            } })
        // The adapter always mirrors selectedItems from the view model.
        viewModel.selectedItems.observe(this, Observer {
            itemAdapter.e(it)
        })
    }
    
    // Writes the adapter's current order back to the view model, so a reorder is saved only once
    // it reaches this point.
    override fun c(i: Int, i2: Int) {
        viewModel.setItems(
            itemAdapter.adapterItems
        )
    }
    
    // Only the adapter is changed here, and this always returns true.
    override fun d(i: Int, i2: Int): Boolean {
        c.g.b.b.a_2.a<DashedListItem>(itemAdapter, i, i2)
        return true
    }

    override fun onReportsSelected(reports: List<ReportSelectionResult>) {
        // Picked reports are added through the view model, and the list updates through the
        // observer.
        viewModel.addItems(reports)
    }
}
