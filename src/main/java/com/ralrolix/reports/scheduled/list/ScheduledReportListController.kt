/*
 * Shows the scheduled reports list with type and frequency filters, a search box, pull-to-refresh
 * and a button that opens the screen for scheduling a new report. setupView must create the view
 * model first, because every listener and the state observer read it. Filter dialogs, search
 * queries and refresh push values into the view model's typeFilter, frequencyFilter and
 * titleFilter subjects or call refresh. The view model's state LiveData then drives the progress
 * bar, the toasts, the empty label and the ModelAdapter contents. FastAdapter sends a tap on a row
 * to the actions screen, and a tap on the row's subscribe button to toggleSubscription.
 */
package com.ralrolix.reports.scheduled.list

import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrolix.design.DialogItem
import com.ralrolix.design.SelectionDialogFragment
import com.ralrolix.reports.R
import com.ralrolix.reports.schedule.viewmodel.ScheduleActionArgs
import com.ralrolix.reports.schedule.viewmodel.ScheduleActionsController
import com.ralrolix.reports.schedule.ScheduleReportController
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireAppCompatActivity
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.ralrolix.reports.views.FilterView
import com.ralrolix.reports.views.searchbox.SearchBox
import app.filters.model.ScheduleFilterType
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.OnClickListener

class ScheduledReportListController : BaseController() {
    /**
     * Assigned at the start of setupView; if it is read before then, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ScheduleListViewModel

    private fun createViewModel(): ScheduleListViewModel {
        val factory = viewModelProvider()
        return factory.get(ScheduleListViewModel::class.java)
    }

    /**
     * Holds the row models; the state observer replaces or clears its list, and
     * ScheduleItemFactory turns each model into a header or data row item.
     */
    lateinit var itemAdapter: ModelAdapter<ScheduleItemModel, ScheduleItem>

    override fun getTitle(): String {
        return requireContext().getString(R.string.scheduled_report_heading)
    }

    override fun getLayoutId(): Int {
        return R.layout.controller_scheduled_reports
    }

    override fun usesNavigationChanger(): Boolean {
        return true
    }

    override fun setupView(view: View) {
        this.viewModel = createViewModel()
        // RETAIN_DETACH makes Conductor keep this view while the controller is detached, such as
        // when another controller is pushed on top, so the list and the chosen filter labels are
        // still there on return.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)
        view.findViewById<FilterView>(R.id.filter_type).label = requireContext().getString(R.string.scheduled_report_type)
        view.findViewById<FilterView>(R.id.filter_frequency).label = requireContext().getString(R.string.scheduled_report_frequency)

        val recyclerView = view.findViewById<RecyclerView>(R.id.report_item_recycler)
        recyclerView.addDivider()
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        view.findViewById<FilterView>(R.id.filter_type).setOnClickListener {
            val dialog = SelectionDialogFragment.Factory.newInstance(
                title = R.string.scheduled_report_type,
                items = viewModel.typeFilters
            )
            dialog.listener = (object : SelectionDialogFragment.SelectionListener {
                override fun onItemSelected(
                    dialog: SelectionDialogFragment,
                    position: Int,
                    item: DialogItem,
                ) {
                    view.findViewById<FilterView>(R.id.filter_type).value = item.label
                    // valueOf requires each dialog item id to be the exact name of a
                    // ScheduleFilterType constant; any other id makes it throw
                    // IllegalArgumentException.
                    viewModel.typeFilter.onNext(ScheduleFilterType.valueOf(item.id))
                }

                // Only onItemSelected applies a filter, so a choice takes effect as soon as it is
                // tapped, and confirming adds nothing.
                override fun onSelectionConfirmed(dialog: SelectionDialogFragment, item: DialogItem) {

                }
            })
            dialog.show(supportFragmentManager!!, "filters")
        }

        view.findViewById<FilterView>(R.id.filter_frequency).setOnClickListener {
            val dialog = SelectionDialogFragment.Factory.newInstance(
                title = R.string.frequency,
                items = viewModel.frequencyFilters
            )
            dialog.listener = (object : SelectionDialogFragment.SelectionListener {
                override fun onItemSelected(
                    dialog: SelectionDialogFragment,
                    position: Int,
                    item: DialogItem,
                ) {
                    view.findViewById<FilterView>(R.id.filter_frequency).value = item.label
                    // Frequency ids are also parsed as ScheduleFilterType, so frequency options
                    // must be named after constants of that same enum.
                    viewModel.frequencyFilter.onNext(ScheduleFilterType.valueOf(item.id))
                }

                override fun onSelectionConfirmed(dialog: SelectionDialogFragment, item: DialogItem) {

                }
            })
            dialog.show(supportFragmentManager!!, "filters")
        }

        // The shared root view is passed in so that the listener can find both the search box and
        // this toggle icon.
        view.findViewById<AppCompatImageView>(R.id.toggle_search).setOnClickListener(SearchButtonClickListener(view))

        // ScheduleItemFactory is the interceptor that turns each ScheduleItemModel into its row
        // item.
        itemAdapter = ModelAdapter(ScheduleItemFactory)

        val adapter: FastAdapter<ScheduleItem> = FastAdapter.with<ScheduleItem, ModelAdapter<ScheduleItemModel, ScheduleItem>>(listOf(itemAdapter)).apply {
            setHasStableIds(true)
            withOnClickListener(object : OnClickListener<ScheduleItem> {
                override fun onClick(
                    v: View?,
                    adapter: IAdapter<ScheduleItem>,
                    item: ScheduleItem,
                    position: Int,
                ): Boolean {
                    // Header rows are not handled here; returning false leaves the click
                    // unconsumed.
                    if(item !is ScheduleDataItem) return false

                    // Only schedules where isMine is true open the actions screen, which receives
                    // the id and the current paused flag; taps on other schedules return false and
                    // do nothing.
                    return if (item.model.schedule.isMine) {
                        val router = this@ScheduledReportListController.router
                        router.pushController(
                            RouterTransaction.with(
                                ScheduleActionsController(
                                    bundle = ScheduleActionArgs(
                                        id = item.model.schedule.id,
                                        paused = item.model.schedule.paused
                                    )
                                        .putArgs()
                                )
                            ).apply { withPrimaryTransitions() }
                        )

                        true
                    } else {
                        false
                    }
                }
            })
            // Adds the subscribe-button hook declared below; it is a property set when the
            // controller is constructed, so it exists before setupView runs.
            withEventHook(itemClickListener)
        }

        // This block sets the layout manager a second time and attaches the adapter.
        // setHasFixedSize(false) lets the RecyclerView resize as its contents change.
        with(view.findViewById<RecyclerView>(R.id.report_item_recycler)) {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            itemAnimator = DefaultItemAnimator()
            setAdapter(adapter)
        }

        // Pushes the schedule-creation controller onto the router with no transaction options.
        view.findViewById<AppCompatButton>(R.id.emit_report).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                router.pushController(ScheduleReportController())
            }
        })

        viewModel.state.observe(this, object :
            Observer<ScheduleListViewModel.ScheduleListState> {
            override fun onChanged(it: ScheduleListViewModel.ScheduleListState) {
                // Stops the pull-to-refresh spinner for every new state, Loading included, so the
                // progress bar is the only loading indicator left showing.
                view.findViewById<SwipeRefreshLayout>(R.id.refresh).setRefreshing(false)
                when (it) {
                    is ScheduleListViewModel.ScheduleListState.Loading -> {
                        view.findViewById<ContentLoadingProgressBar>(R.id.progress_bar).show()
                    }
                    is ScheduleListViewModel.ScheduleListState.Failed -> {
                        // The two checks are independent; a failure of any other type shows no
                        // toast but still hides the progress bar.
                        if (it.type == ScheduleListViewModel.ScheduleListState.FailureType.List) {
                            Toast.makeText(requireContext(), "Failed to load scheduled reports.",Toast.LENGTH_SHORT).show()
                        }

                        if (it.type == ScheduleListViewModel.ScheduleListState.FailureType.Subscribe) {
                            Toast.makeText(requireContext(), "Failed to change subscription." ,Toast.LENGTH_SHORT).show()
                        }
                        view.findViewById<ContentLoadingProgressBar>(R.id.progress_bar).hide()
                    }
                    is ScheduleListViewModel.ScheduleListState.Success -> {
                        view.findViewById<ContentLoadingProgressBar>(R.id.progress_bar).hide()
                        // An empty result shows the no-results label and clears the adapter, so
                        // rows from an earlier load do not stay on screen.
                        if (it.reports.isEmpty()) {
                            view.findViewById<AppCompatTextView>(R.id.no_results_label).setVisibility(View.VISIBLE)
                            itemAdapter.clear()
                        } else {
                            view.findViewById<AppCompatTextView>(R.id.no_results_label).setVisibility(View.GONE)
                            // Each report's model is passed to setNewList, and the adapter builds
                            // the row items through ScheduleItemFactory.
                            itemAdapter.setNewList(it.reports.map { msg -> msg.model })
                        }
                    }
                }
            }
        })



        // A pull-to-refresh only asks the view model to reload; the spinner stops when the next
        // state arrives.
        view.findViewById<SwipeRefreshLayout>(R.id.refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refresh()
            }
        })

        view.findViewById<SearchBox>(R.id.search_box).apply {
            setHint("Search Report Title or Recipient")
            // SearchToggleListener keeps isSearchOpen in step with the box's visibility; the query
            // listener below and the toggle button both read that flag.
            setVisibilityListener(SearchToggleListener(view))
            setQueryListener(object : SearchBox.SearchQueryListener {
                override fun onQueryTextChanged(query: String) {
                    // Queries only filter the list while the search box is open
                    if (view.findViewById<SearchBox>(R.id.search_box).isSearchOpen) {
                        viewModel.titleFilter.onNext(query)
                    }
                }
            })
        }
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Resizes the window for the soft keyboard each time the controller is attached, so the
        // keyboard does not cover the list while a search is being typed.
        requireAppCompatActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }


    // Toggles the subscription when the subscribe button of a schedule row is tapped
    private val itemClickListener = object : ClickEventHook<ScheduleItem>() {
        // The click hook binds only to the subscribe button of ScheduleItem.ViewHolder rows; other
        // holders return null and get no hook. The row's button is action_toggle_subscription.
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return if (viewHolder is ScheduleItem.ViewHolder) viewHolder.itemView.findViewById<Button>(R.id.action_toggle_subscription) else null
        }

        // Runs only for the button that onBind returned, and the row's own click listener is not
        // involved.
        override fun onClick(
                v: View,
                position: Int,
                fastAdapter: FastAdapter<ScheduleItem>,
                item: ScheduleItem,
        ) {
            val model = item.model
            // The cast requires the tapped row to carry a ScheduleDataModel, the model type that
            // toggleSubscription takes; the result comes back through the state observer, and a
            // failure arrives as a Subscribe failure.
            viewModel.toggleSubscription(model as ScheduleItemModel.ScheduleDataModel)
        }
    }
}
