/*
 * Base screen for a searchable, filterable list of reports, shared by subclasses that supply the
 * view model and the item type. setupView creates the view model first, then wires the report type
 * filter, the recycler and the search box so that user input flows into the view model's
 * filterType and searchQuery subjects. The search icon and the search box coordinate through the
 * box's isSearchOpen flag. SearchBoxListener keeps that flag in step with the box's visibility
 * callbacks, and SearchToggleListener reads it to decide whether to expand or collapse the box and
 * which icon to show.
 */
package com.ralrolix.reports.library

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.ralrolix.design.DialogItem
import com.ralrolix.design.SelectionDialogFragment
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.views.FilterView
import com.ralrolix.reports.views.searchbox.SearchBox
import app.filters.model.DashboardFilterType as FilterType

abstract class ReportListController<VM : ReportListViewModel, Item : IItem<*, *>> constructor(bundle: Bundle) :
    BaseController(bundle) {

    protected val args by argumentProperty<ReportListArgs>()
    /**
     * Holds the list items; the FastAdapter from createAdapter wraps this same instance.
     */
    protected val itemAdapter = ItemAdapter<Item>()
    /**
     * Assigned at the start of setupView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    override fun getLayoutId() = R.layout.controller_report_list

    /**
     * Builds a FastAdapter over itemAdapter; subclasses may override it to supply a different
     * adapter.
     */
    protected open fun createAdapter() = FastAdapter.with<Item, ItemAdapter<Item>>(itemAdapter)

    override fun setupView(view: View) {
        // Created before any listener is attached, because the filter and search callbacks below
        // read viewModel.
        viewModel = createViewModel()

        // Initialize FilterView.
        view.findViewById<FilterView>(ResourceIds.report_type_filter)
                .label = requireContext().getString(R.string.report_type)

        // Initialize the list.
        val recycler = view.findViewById<RecyclerView>(ResourceIds.recycler)
        recycler.addDivider()
        recycler.layoutManager = LinearLayoutManager(recycler.context)

        // Set listener for filters.
        view.findViewById<FilterView>(ResourceIds.report_type_filter)
                .setOnClickListener(object : View.OnClickListener {
                    // The dialog lists viewModel.filters, and supportFragmentManager!! below
                    // throws if no fragment manager is available when the filter is tapped.
                    override fun onClick(v: View) {
                        // Create and display the Filters' Selection Dialog.
                        val filtersDialog = SelectionDialogFragment.Factory.newInstance(
                                R.string.report_type,
                                viewModel.filters
                        )

                        // Create and set an implementation for the SelectionListener.
                        filtersDialog.listener = object : SelectionDialogFragment.SelectionListener {
                            override fun onItemSelected(dialog: SelectionDialogFragment,
                                                        position: Int,
                                                        item: DialogItem) {
                                // The item's id is a DashboardFilterType name, because
                                // ReportListViewModel.filters builds each DialogItem from
                                // filter.first.name, so valueOf below can resolve it; the label
                                // only changes the FilterView text.
                                view.findViewById<FilterView>(ResourceIds.report_type_filter).value = item.label
                                viewModel.filterType.onNext(FilterType.valueOf(item.id))
                            }

                            override fun onSelectionConfirmed(
                                    dialog: SelectionDialogFragment,
                                    item: DialogItem) {
                            }
                        }
                        // Show the Filters' Selection Dialog.
                        filtersDialog.show(supportFragmentManager!!, "filters")
                    }
                })

        // Set listener on Icon.
        view.findViewById<AppCompatImageView>(ResourceIds.search_icon)
                .setOnClickListener(SearchToggleListener(view))

        // Set listeners on the SearchBox.
        view.findViewById<SearchBox>(ResourceIds.searchbox)
                .apply {
                    setHint("Search Title or Owner")
                    // SearchBoxListener keeps isSearchOpen current, which both the icon toggle and
                    // the query listener below depend on.
                    setVisibilityListener(SearchBoxListener(view))
                    setQueryListener(object : SearchBox.SearchQueryListener {
                        override fun onQueryTextChanged(query: String) {
                            // Text changes made while the box is collapsed are dropped, so the
                            // view model only receives queries typed during an open search.
                            if (view.findViewById<SearchBox>(ResourceIds.searchbox).isSearchOpen)
                                viewModel.searchQuery.onNext(query)
                        }
                    })
                }
    }

    class SearchToggleListener(private val view: View) : View.OnClickListener {
        override fun onClick(v: View) {
            // Branches on the flag kept by SearchBoxListener. With the box open, a tap collapses
            // it and restores the search icon; otherwise the tap expands it and shows the close
            // icon.
            if (view.findViewById<SearchBox>(ResourceIds.searchbox).isSearchOpen) {
                view.findViewById<SearchBox>(ResourceIds.searchbox).collapse()

                val drawable = view.context.resources.getDrawable(R.drawable.ic_search_dk_blue, view.context.theme)
                val imageView = view.findViewById<AppCompatImageView>(ResourceIds.search_icon)
                imageView.setImageDrawable(drawable)
            }
            else {
                view.findViewById<SearchBox>(ResourceIds.searchbox).expand()

                val drawable = view.context.resources.getDrawable(R.drawable.ic_x_dk_blue, view.context.theme)
                val imageView = view.findViewById<AppCompatImageView>(ResourceIds.search_icon)
                imageView.setImageDrawable(drawable)
            }
        }
    }

    /**
     * Mirrors the search box's open and close callbacks into isSearchOpen, so the flag follows the
     * box even when it opens or closes without the icon being tapped.
     */
    class SearchBoxListener(private val view: View): SearchBox.SearchBoxVisibilityListener {
        override fun onSearchClosed() {
            view.findViewById<SearchBox>(ResourceIds.searchbox).isSearchOpen = false
        }

        override fun onSearchOpening() {
            view.findViewById<SearchBox>(ResourceIds.searchbox).isSearchOpen = true
        }
    }
}
