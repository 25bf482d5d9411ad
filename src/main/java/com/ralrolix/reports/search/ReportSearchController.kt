/*
 * Shows a multi-select list of reports and returns the user's picks to a target controller.
 * setupView turns off pull-to-refresh and builds a selectable adapter whose listener enables the
 * apply item while anything is selected. It then observes the view model: Loading shows the
 * progress bar, Error hides it and toasts, and Success rebuilds the rows while keeping earlier
 * selections. Apply maps the selected rows to ReportSelectionResult, passes them to the target
 * controller, and pops this controller. toggleMenuItem is only set in onPrepareOptionsMenu, so the
 * menu must be prepared before any selection changes.
 */
package com.ralrolix.reports.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.library.ReportListController
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState.Error
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState.Loading
import com.ralrolix.reports.library.ReportListViewModel.ReportListViewState.Success
import com.ralrolix.reports.selection.requireContext
import com.bluelinelabs.conductor.Controller
import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.select.SelectExtension

class ReportSearchController(
	bundle: Bundle
) : ReportListController<ReportSearchViewModel, ReportSearchItem>(bundle) {
	/**
	 * Written by the selection listener; as a lateinit, reading or writing it before
	 * onPrepareOptionsMenu runs throws UninitializedPropertyAccessException.
	 */
	private lateinit var toggleMenuItem: MenuItem

	override fun getTitle(): String =
		requireContext().getString(R.string.add_reports)

	override fun setupView(view: View) {
		super.setupView(view)
		// Refresh stays disabled; the state observer still resets isRefreshing on every emission.
		view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh)
			.isEnabled = false

		setHasOptionsMenu(true)

		view.findViewById<RecyclerView>(ResourceIds.recycler)
			.apply {
				adapter = createAdapter()
					.apply {
						withSelectable(true)
						withMultiSelect(true)
						withSelectWithItemUpdate(true)
						withSelectionListener(object : ISelectionListener<ReportSearchItem> {
							override fun onSelectionChanged(item: ReportSearchItem?, selected: Boolean) {
								// Enabled only while at least one row is selected; a missing
								// select extension counts as no selection.
								toggleMenuItem.isEnabled = itemAdapter.fastAdapter
									.getExtension<SelectExtension<ReportSearchItem>>(SelectExtension::class.java)
									?.selectedItems
									?.isNotEmpty() ?: false
							}
						})
					}
			}

		observeReports(view)
	}

	private fun observeReports(view: View) {
		viewModel.state.observe(this) { state ->
			view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh)
				.isRefreshing = false

			when (state) {
				is Loading ->
					view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).show()
				is Error -> {
					view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).hide()
					Toast.makeText(
							requireContext(),
							"Failed to load reports",
							Toast.LENGTH_SHORT
						)
						.show()
				}
				is Success -> {
					view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).hide()

					// An empty result shows the label and clears the list, which also drops any
					// selection.
					if (state.reports.isEmpty()) {
						view.findViewById<AppCompatTextView>(ResourceIds.no_results_label)
							.visibility = View.VISIBLE

						itemAdapter.clear()
					} else {
						view.findViewById<AppCompatTextView>(ResourceIds.no_results_label)
							.visibility = View.GONE

						val reportItems = state.reports.map {
							ReportSearchItem(
								it
							)
						}
						// Reports that were selected before the reload stay selected
						itemAdapter.fastAdapter
							.getExtension<SelectExtension<ReportSearchItem>>(SelectExtension::class.java)?.selectedItems
							?.forEach {
								// Rows are matched by report equality, so an equal report in the
								// new list regains its check, and old selections with no match are
								// lost once set replaces the items.
								reportItems.find { item -> it.report == item.report }
									?.withSetSelected(true)
							}

						itemAdapter.set(reportItems)
					}
				}
			}
		}
	}

	override fun createViewModel(): ReportSearchViewModel {
		return viewModelProvider(
			ReportSearchViewModelFactory(
				args
			)
		)
			.get(ReportSearchViewModel::class.java)
	}


	override fun onCreateOptionsMenu(
		menu: Menu,
		inflater: MenuInflater
	) {
		super.onCreateOptionsMenu(
			menu,
			inflater
		)
		inflater.inflate(
			R.menu.menu_apply,
			menu
		)
	}

	/**
	 * The bound requires the target to be both a Controller and a ReportSelectionListener, which
	 * keeps the cast in onOptionsItemSelected valid when the target is set here.
	 */
	fun <T> withTargetController(targetController: T): Controller
		where T : Controller, T : ReportSelectionListener {
		this.setTargetController(targetController)
		return this
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			// Without a select extension an empty list is delivered.
			R.id.action_apply -> {
				(itemAdapter.fastAdapter.getExtension<SelectExtension<ReportSearchItem>>(SelectExtension::class.java)?.selectedItems ?: emptyList<ReportSearchItem>())
					.map {
						ReportSelectionResult(
							it.report.id,
							it.report.title,
							it.report.visualization
						)
					}
					.let {
						(this.targetController as ReportSelectionListener).onReportsSelected(it)
					}

				// Pops only after the target has received the results.
				this.router
					.popController(this)

				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		// Apply starts disabled each time the menu is prepared, whatever is currently selected.
		toggleMenuItem = menu.findItem(R.id.action_apply)
			.apply {
				isEnabled = false
			}
	}

	/**
	 * Implemented by the target controller to receive the chosen reports.
	 */
	interface ReportSelectionListener {
		fun onReportsSelected(reports: List<ReportSelectionResult>)
	}
}
