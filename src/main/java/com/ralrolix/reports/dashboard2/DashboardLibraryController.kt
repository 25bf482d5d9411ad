/*
 * Shows a list of dashboards that can be filtered by type and searched by text, and opens a
 * dashboard or the report picker when tapped. setupView connects a RecyclerView to itemAdapter
 * through a FastAdapter and then draws each state the view model emits. Loading shows the spinner,
 * Error hides it and shows a toast, and Success either shows the empty label or replaces the rows.
 * A type picked in the selection dialog comes back through onItemSelected and goes to
 * viewModel.typeFilter. Typed queries go to viewModel.textFilter, but only while the search box is
 * open. onAttach and onDetach switch the window's soft-input mode for as long as this screen is
 * attached.
 */
package com.ralrolix.reports.dashboard2

import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.filters.model.DashboardFilterType as DashboardType
import com.ralrolix.design.DialogItem
import com.ralrolix.design.SelectionDialogFragment
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.dashboard2.DashboardViewModel as DashboardLibraryViewModel
import com.ralrolix.reports.dashboard3.DashboardArgs
import com.ralrolix.reports.dashboard3.DashboardController as DashboardArgsController
import com.ralrolix.reports.dashboard.modify.ModifyDashboardArgs
import com.ralrolix.reports.dashboard.modify.ReportSelectionController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.logEvent as analyticsEvent
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.requireAppCompatActivity
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.putArgs as toBundle
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.views.FilterView
import com.ralrolix.reports.views.searchbox.SearchBox
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class DashboardLibraryController :
    BaseController(), SelectionDialogFragment.SelectionListener {
    /**
     * Created on first access, so the state observer, the filter dialog, the refresh listener and
     * the search listener all share one instance.
     */
    private val viewModel: DashboardLibraryViewModel by lazy {
        viewModelProvider(DashboardViewModelFactory()).get(DashboardLibraryViewModel::class.java)
    }

    /**
     * Held by the controller rather than the view, so the rows it holds outlast a rebuilt view and
     * are passed to each FastAdapter that setupView creates.
     */
    private val itemAdapter: ItemAdapter<DashboardLibraryItem> by lazy {
        ItemAdapter<DashboardLibraryItem>()
    }

    override fun getTitle() = requireContext().getString(R.string.dashboard_library)

    override fun getLayoutId() = R.layout.controller_dashboard

    override fun usesNavigationChanger() = true

    override fun setupView(view: View) {
        // RETAIN_DETACH keeps this view when the controller is detached, for example when a
        // dashboard is pushed on top, so coming back does not rebuild the list.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        view.findViewById<FilterView>(ResourceIds.dashboard_type_filter).label = requireContext().getString(R.string.dashboard_type)

        val fastAdapter = FastAdapter.with<DashboardLibraryItem, ItemAdapter<DashboardLibraryItem>>(itemAdapter)

        // Opens the tapped row's dashboard by its model id and logs the view. Returning true marks
        // the click as handled.
        fastAdapter.withOnClickListener { _, _, item, _ ->
            router.pushController(
                RouterTransaction.with(
                    DashboardArgsController(DashboardArgs(item.model.id, true).toBundle())
                ).apply { withPrimaryTransitions() }
            )
            analyticsEvent("dashboard_viewed", "DashboardLibrary")

            true
        }

        view.findViewById<RecyclerView>(ResourceIds.dashboard_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = fastAdapter
            addDivider()
        }

        // The observer is tied to this controller's lifecycle. Every emission first stops the
        // pull-to-refresh spinner, so a refresh started by a swipe ends whichever state follows.
        viewModel.state.observe(this, Observer { state ->
            view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).isRefreshing = false
            when (state) {
                is DashboardLibraryViewModel.State.Loading -> {
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).show()
                }
                is DashboardLibraryViewModel.State.Error -> {
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).hide()
                    Toast.makeText(
                        requireContext(),
                        getStringResource(R.string.error_load_dashboards),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
                is DashboardLibraryViewModel.State.Success -> {
                    view.findViewById<ContentLoadingProgressBar>(ResourceIds.progress).hide()
                    // With no reports, the label is shown and the old rows are removed. Otherwise
                    // setNewList replaces all rows at once.
                    if (state.reports.isEmpty()) {
                        view.findViewById<AppCompatTextView>(ResourceIds.no_results_label).visibility = View.VISIBLE
                        itemAdapter.clear()
                    } else {
                        view.findViewById<AppCompatTextView>(ResourceIds.no_results_label).visibility = View.GONE
                        itemAdapter.setNewList(state.reports)
                    }
                }
            }
        })

        // The dialog's choices come from viewModel.filters, and this controller is its listener,
        // so the picked choice arrives in onItemSelected. The !! throws if no fragment manager is
        // available.
        view.findViewById<FilterView>(ResourceIds.dashboard_type_filter).setOnClickListener {
            val dialog = SelectionDialogFragment.newInstance(
                R.string.dashboard_type,
                viewModel.filters
            )
            dialog.listener = this
            dialog.show(supportFragmentManager!!, requireContext().getString(R.string.dashboard_type))
        }

        // Starts creating a new dashboard with default ModifyDashboardArgs.
        view.findViewById<AppCompatButton>(ResourceIds.create_dashboard_button).setOnClickListener {
            router.pushController(
                RouterTransaction.with(
                    ReportSelectionController(ModifyDashboardArgs().toBundle())
                ).apply { withPrimaryTransitions() }
            )
        }

        // The toggle gets the root view because it has to find both the search box and the button
        // whose icon it swaps.
        view.findViewById<AppCompatImageView>(ResourceIds.search_button).setOnClickListener(
            SearchToggleListener(
                view
            )
        )

        view.findViewById<SwipeRefreshLayout>(ResourceIds.refresh).setOnRefreshListener {
            viewModel.refresh()
        }

        val searchBox = view.findViewById<SearchBox>(ResourceIds.search_view)
        searchBox.setupSearchBox()
    }

    /**
     * Maps item.id to a DashboardType by constant name, and valueOf throws
     * IllegalArgumentException if no constant matches. If the view is gone, the label update is
     * skipped but the filter is still sent.
     */
    override fun onItemSelected(dialog: SelectionDialogFragment, requestCode: Int, item: DialogItem
    ) {
        view?.findViewById<FilterView>(ResourceIds.dashboard_type_filter)?.value = item.label
        viewModel.typeFilter.onNext(DashboardType.valueOf(item.id))
    }

    /**
     * Nothing happens on confirm, because the filter is already applied when an item is selected.
     */
    override fun onSelectionConfirmed(dialog: SelectionDialogFragment, item: DialogItem) { }

    /**
     * isSearchOpen is kept up to date by SearchBoxListener, which is registered before the query
     * listener that reads it.
     */
    private fun SearchBox.setupSearchBox() {
        setHint("Search Title or Owner")

        setVisibilityListener(SearchBoxListener(this))

        setQueryListener(object : SearchBox.SearchQueryListener {
            override fun onQueryTextChanged(query: String) {
                // Changes reported while the box is closed are not forwarded, so the text filter
                // only receives queries typed during a search.
                if (isSearchOpen) {
                    viewModel.textFilter.onNext(query)
                }
            }
        })
    }

    /**
     * Chooses collapse or expand from the box's isSearchOpen flag. The button then shows the
     * search icon when the box is closed and the close icon when it is open.
     */
    class SearchToggleListener(private val rootView: View) : View.OnClickListener {
        override fun onClick(view: View) {
            val searchBox = rootView.findViewById<SearchBox>(ResourceIds.search_view)
            if (searchBox.isSearchOpen) {
                searchBox.collapse()
                rootView.findViewById<AppCompatImageView>(ResourceIds.search_button).setImageDrawable(
                    rootView.context.resources
                        .getDrawable(R.drawable.ic_search_dk_blue, rootView.context.theme)
                )
            } else {
                searchBox.expand()
                rootView.findViewById<AppCompatImageView>(ResourceIds.search_button).setImageDrawable(
                    rootView.context.resources
                        .getDrawable(R.drawable.ic_x_dk_blue, rootView.context.theme)
                )
            }
        }
    }

    /**
     * Keeps the box's isSearchOpen flag in step with its open and close callbacks. Both the toggle
     * and the query listener read that flag.
     */
    class SearchBoxListener(private val box: SearchBox) : SearchBox.SearchBoxVisibilityListener {
        override fun onSearchClosed() {
            box.isSearchOpen = false
        }

        override fun onSearchOpening() {
            box.isSearchOpen = true
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // With ADJUST_NOTHING the keyboard does not resize this layout while it is attached.
        // onDetach restores ADJUST_RESIZE, so the two overrides must stay paired.
        requireAppCompatActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        requireAppCompatActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }
}
