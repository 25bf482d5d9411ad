/*
 * Shows a dashboard's reports as a sorted list and lets the user open a report, open the dashboard
 * actions, pick a date range and pull to refresh. setupView binds the layout to a view model built
 * from the arguments, then observes its title, report list, load state, one-shot error events and
 * share status. A date range choice reaches applyFilter in one of two ways: through
 * onItemSelected, or through the custom date picker and onDateRangeSelected. applyFilter hands the
 * span to the view model and empties the list until new reports arrive. setupView must run before
 * any filter is applied, because it creates the adapter.
 */
package com.ralrolix.reports.dashboard3

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrolix.models.report.report.ReportTimeSpan
import com.ralrolix.reports.R
import com.ralrolix.reports.binding.ReportListBaseBinding
import com.ralrolix.reports.dashboard.DashboardActionsArgs
import com.ralrolix.reports.dashboard.DashboardActionsController
import com.ralrolix.reports.dashboard4.ChartReportItem
import com.ralrolix.reports.dashboard4.ListReportItem
import com.ralrolix.reports.dashboard4.MetricReportItem
import com.ralrolix.reports.dashboard4.NoDataReportItem
import com.ralrolix.reports.dashboard4.ReportItem
import com.ralrolix.reports.dashboard4.ReportModel
import com.ralrolix.reports.enummap.layout.ReportParentController
import com.ralrolix.reports.enummap.layout.ReportVisualizationArgs
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.BasicListItem
import com.ralrolix.reports.selection.CustomDateListener
import com.ralrolix.reports.selection.CustomDatesController
import com.ralrolix.reports.selection.SingleSelectionArgs
import com.ralrolix.reports.selection.SingleSelectionController
import com.ralrolix.reports.selection.argumentProperty
import com.ralrolix.reports.selection.logEvent
import com.ralrolix.reports.selection.pushController
import com.ralrolix.reports.selection.putArgs
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.selection.withPrimaryTransitions
import com.bluelinelabs.conductor.RouterTransaction
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IInterceptor
import com.mikepenz.fastadapter.adapters.ModelAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import app.filters.model.ShareStatus
import kotlinx.android.synthetic.main.controller_dashboard_main.view.*
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Comparator
import kotlin.comparisons.compareValues

class DashboardController(bundle: Bundle) : BaseController(bundle), SingleSelectionController.SelectionListener, CustomDateListener {
    /**
     * Read from the controller's bundle. It supplies the dashboard id and the cache flag to the
     * view-model factory.
     */
    private val args by argumentProperty<DashboardArgs>()
    /**
     * Created on first access with a factory given this controller's args, so the view model
     * depends on the bundle being present.
     */
    private val viewModel by lazy { viewModelProvider(DashboardViewModelFactory(args)).get(DashboardViewModel::class.java) }
    /**
     * Assigned in setupView. Calling applyFilter before that throws an uninitialized-property
     * error.
     */
    private lateinit var modelAdapter: ModelAdapter<ReportModel, ReportItem>

    private fun applyFilter(itemId: String, title: String?, startDate: String?, endDate: String?) {
        // Ids that start with "CurrentWeek" or "LastWeek" pass through, in any case. Any other id must parse
        // as an Int or toInt throws. An unknown number falls back to None's value.
        val id = if (itemId.startsWith("CurrentWeek", true) || itemId.startsWith("LastWeek", true)) itemId else ReportTimeSpan.fromNumber(itemId.toInt())?.value ?: ReportTimeSpan.None.value
        // True for either week prefix, or for a numeric id whose number is not None's value; the
        // view model receives this as the flag for the title.
        val filterTitle = itemId.startsWith("CurrentWeek", true) || itemId.startsWith("LastWeek", true) || itemId.toInt() != ReportTimeSpan.None.value
        viewModel.applyTimeSpan(id, filterTitle, title, startDate, endDate)
        // Empties the adapter at once. Reports reappear only when reportItemsData next emits, so
        // the old span's reports are not shown under the new filter.
        modelAdapter.removeRange(0,modelAdapter.adapterItems.size)
    }

    override fun getLayoutId() = R.layout.controller_dashboard_main

    override fun setupView(view: View) {
        val binding = DataBindingUtil.bind<ReportListBaseBinding>(view)
        binding?.setViewModel(viewModel)
        binding?.setLifecycleOwner(this)

        // ItemMapper converts each ReportModel the adapter receives into its matching list item.
        modelAdapter = ModelAdapter<ReportModel, ReportItem>(ItemMapper)
        // A FastAdapter that wraps only this model adapter, so adapter positions map directly to
        // modelAdapter items.
        val adapter = FastAdapter.with<ReportItem, IAdapter<ReportItem>>(listOf(modelAdapter))
        view.recycler.layoutManager = LinearLayoutManager(requireContext())
        view.recycler.adapter = adapter
        adapter.withOnClickListener(object : OnClickListener<ReportItem> {
            override fun onClick(v: View?, adapter: IAdapter<ReportItem>, item: ReportItem, position: Int): Boolean {
                // Every model variant carries an inner model with an id. That id becomes the
                // report to open, so a click on any row, even one with no data, opens its report.
                val action = when (val data = item.model) {
                    is ReportModel.NoDataModel -> data.model.id
                    is ReportModel.ChartDataModel -> data.model.id
                    is ReportModel.ListDataModel -> data.model.id
                    is ReportModel.MetricDataModel -> data.model.id
                }
                val args = ReportVisualizationArgs(action)
                val controller = ReportParentController(args.putArgs())
                // Pushed under this fixed tag, so the router can identify the report screen's
                // transaction by it.
                val transaction = RouterTransaction.with(controller).tag("ReportVisualizationController")
                transaction.withPrimaryTransitions()
                router.pushController(transaction)
                logEvent("report_screen_viewed", "Dashboard")
                // Returning true marks the click as handled.
                return true
            }
        })
        viewModel.titleData.observe(this, Observer(::setActionBarTitle))
        viewModel.reportItemsData.observe(this, Observer {
            if (it != null) {
                // Sorts ascending by sortIndex through ItemComparator and then replaces the whole
                // adapter list, so the order depends only on sortIndex and not on arrival order.
                modelAdapter.setNewList(it.asSequence().sortedWith(ItemComparator).filterNotNull().toList())
            }
        })
        viewModel.isLoaded.observe(this, LoadedObserver(view))
        viewModel.eventsData.observe(this, Observer setErrorMessage@{
            // take() yields the event or null. On null the observer returns and changes nothing,
            // so no toast is shown.
            val event = it.take() ?: return@setErrorMessage
            view.refresh.isRefreshing = false
            // Every error event turns off the date range button, and nothing in this controller
            // turns it back on.
            view.action_date_range.isEnabled = false
            // DateRange and ExecutingReports share one message; only LoadingDashboard has its own.
            val message = when (event) {
                DashboardMessage.DateRange,
                DashboardMessage.ExecutingReports -> requireContext().getString(R.string.error_executing_dashboard_reports)
                DashboardMessage.LoadingDashboard -> requireContext().getString(R.string.error_loading_dashboard)
            }
            Toast.makeText(requireContext(),message,Toast.LENGTH_SHORT).show()
        })
        viewModel.selectedOptionData.observe(this, Observer {
            when (it) {
                // Resource id 0 clears the image when there is no share status.
                null -> view.image_share_status.setImageResource(0)
                ShareStatus.SharedByMe -> view.image_share_status.setImageResource(R.drawable.ic_shared_by_me)
                ShareStatus.SharedWithMe -> view.image_share_status.setImageResource(R.drawable.ic_shared_with_me)
                else -> {}
            }
            // With the override enabled, only the SharedByMe icon survives. SharedWithMe, and any
            // other status, leaves the image empty.
            if (viewModel.overrideEnabled && it != ShareStatus.SharedByMe) {
                view.image_share_status.setImageResource(0)
            }
        })
        view.action_actions.setOnClickListener {
            val action = DashboardActionsController(DashboardActionsArgs(args.id).putArgs())
            val transaction = RouterTransaction.with(action)
            transaction.withPrimaryTransitions()
            router.pushController(transaction)
        }
        view.action_date_range.setOnClickListener {
            // Lists the view model's date range options. The picked option comes back through
            // onItemSelected because this controller is set as the target below.
            val controller = SingleSelectionController(SingleSelectionArgs(viewModel.dateRangeOptions, title = "Date Range").putArgs())
            controller.setTargetController(this)
            val transaction = RouterTransaction.with(controller)
            transaction.withPrimaryTransitions()
            router.pushController(transaction)
        }
        // Pull-to-refresh only asks the view model to refresh. The spinner is stopped by
        // LoadedObserver or by an error event.
        view.refresh.setOnRefreshListener {viewModel.refresh()}
    }

    override fun onItemSelected(item: BasicListItem, position: Int) {
        // "12" is the custom date range option, which opens the date picker instead of filtering directly
        if (item.id == "12") {
            // Pushes the custom dates screen after a 100 ms delay on a Handler bound to the
            // current thread's looper, instead of pushing it at once.
            Handler().postDelayed({
                val controller = CustomDatesController()
                controller.withTargetController(this)
                router.pushController(controller)
            }, 100)
        } else {
            applyFilter(item.id, item.title, null, null)
        }
    }

    override fun onDateRangeSelected(startDate: LocalDateTime, endDate: LocalDateTime) {
        // Formats both dates for the title, for example "MM/dd/yyyy - MM/dd/yyyy". The filter
        // itself gets ISO yyyy-MM-dd dates from toLocalDate().toString(), so the time of day is
        // dropped.
        val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        val title = "${startDate.format(formatter)} - ${endDate.format(formatter)}"
        applyFilter("12", title, startDate.toLocalDate().toString(), endDate.toLocalDate().toString())
    }

    private class LoadedObserver(private val view: View): Observer<Boolean> {
        override fun onChanged(isLoaded: Boolean?) {
            // The spinner runs whenever loading is not finished.
            view.refresh.isRefreshing = !isLoaded!!
            // The actions button is only enabled here, once loading finishes; this observer never
            // disables it again.
            if (isLoaded == true) {
                view.action_actions.isEnabled = isLoaded
            }
        }
    }

    private object ItemMapper: IInterceptor<ReportModel, ReportItem> {
        /**
         * The when has no else branch, so it covers every ReportModel subtype. A new subtype will
         * not compile until it gets an item type here.
         */
        override fun intercept(model: ReportModel): ReportItem = when(model) {
            is ReportModel.NoDataModel -> NoDataReportItem(model)
            is ReportModel.ChartDataModel -> ChartReportItem(model)
            is ReportModel.ListDataModel -> ListReportItem(model)
            is ReportModel.MetricDataModel -> MetricReportItem(model)
        }
    }

    private object ItemComparator: Comparator<ReportModel> {
        override fun compare(o1: ReportModel?, o2: ReportModel?): Int {
            // Both models are unwrapped to their inner sortIndex, whichever variant they are.
            val order1 = when (val model = o1!!) {
                is ReportModel.NoDataModel -> model.model.sortIndex
                is ReportModel.ChartDataModel -> model.model.sortIndex
                is ReportModel.ListDataModel -> model.model.sortIndex
                is ReportModel.MetricDataModel -> model.model.sortIndex
            }
            val order2 = when (val model = o2!!) {
                is ReportModel.NoDataModel -> model.model.sortIndex
                is ReportModel.ChartDataModel -> model.model.sortIndex
                is ReportModel.ListDataModel -> model.model.sortIndex
                is ReportModel.MetricDataModel -> model.model.sortIndex
            }
            // A negative result puts o1 first; for example, sortIndex 2 against 5 gives a negative
            // value. compareValues ranks a null below any value. sortedWith is stable, so reports
            // with equal indexes keep their incoming order.
            return compareValues(order1, order2)
        }
    }
}
