/*
 * A Conductor screen that lists reports and opens one when it is tapped. setupView attaches a
 * FastAdapter to the recycler, then observes the view model's state LiveData and turns Loading,
 * Error and Success into the progress bar, a toast, the empty label or the list rows.
 * Pull-to-refresh calls viewModel.refresh(). Each state emission and each titleLiveData message
 * stops the swipe spinner. itemAdapter, viewModel and router are inherited from the base
 * controller.
 */
package com.ralrolix.reports.library

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.Controller.RetainViewMode
import com.bluelinelabs.conductor.RouterTransaction

class ReportLibraryController() : ReportListController<ReportLibraryViewModel, ReportItem>(Bundle()) {

    override fun getTitle(): String {
        return requireContext().getString(R.string.report_library_heading)
    }

    override fun setupView(view: View) {
        super.setupView(view)
        // RETAIN_DETACH keeps the view while the controller is detached, so the list survives
        // having the visualization screen pushed over it.
        retainViewMode = RetainViewMode.RETAIN_DETACH
        val adapter: FastAdapter<ReportItem> = createAdapter()
        val recycler = view.findViewById<RecyclerView>(ResourceIds.recycler)
        recycler.adapter = adapter

        // A click wraps the tapped report's id in ReportVisualizationArgs, pushes the
        // visualization screen with primary transitions and logs a screen-view event. Returning
        // true marks the click as handled.
        adapter.withOnClickListener(OnClickListener<ReportItem> { _, _, item, _ ->
            val screen = ReportParentController(ReportVisualizationArgs(item.model.id).putArgs())
            val transaction = RouterTransaction.with(screen).tag("ReportVisualizationController")
            transaction.withPrimaryTransitions()
            router.pushController(transaction)
            logEvent("report_screen_viewed", "ReportLibrary")
            true
        })

        viewModel.state.observe(this, Observer<ReportListViewState> { resourceState ->

            view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).isRefreshing = false
            when (resourceState) {
                is ReportListViewState.Loading -> view.findViewById<ContentLoadingProgressBar>(ResourceIds.loading_progress).show()
                is ReportListViewState.Error -> {
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.loading_progress).hide()
                    Toast.makeText(requireContext(), "Failed to load reports", Toast.LENGTH_SHORT).show()
                }
                is ReportListViewState.Success -> {
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.loading_progress).hide()
                    val list = resourceState.reports
                    // For an empty result the label is shown and the rows are cleared, so rows
                    // from an earlier Success do not stay visible under the label.
                    if (list.isEmpty()) {
                        view.findViewById<AppCompatTextView>(ResourceIds.no_results_label)
                                .visibility = View.VISIBLE
                        itemAdapter.clear()
                    } else {
                        view.findViewById<AppCompatTextView>(ResourceIds.no_results_label)
                                .visibility = View.GONE
                        // set replaces the whole list, so three reports produce exactly three
                        // fresh ReportItem rows.
                        itemAdapter.set(list.map { ReportItem(it) })
                    }
                }
            }
        })

        // The view model emits an error message here, but the toast shows fixed text and does not
        // use the message.
        viewModel.titleLiveData.observe(this, Observer<String> {
            view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).isRefreshing = false
            Toast.makeText(requireContext(), "Error load Report Library", Toast.LENGTH_SHORT).show()
        })

        // The spinner started by this gesture is cleared by the next state emission or error
        // message.
        view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).setOnRefreshListener { viewModel.refresh() }
    }

    override fun createViewModel(): ReportLibraryViewModel =
        viewModelProvider().get(ReportLibraryViewModel::class.java)

    override fun usesNavigationChanger(): Boolean {
        return true
    }
}
