/*
 * Shows a report's chart, numbered list or single metric by switching between four areas of one
 * layout: no_chart_label, highchart, list_group and metric_group. setupView subscribes to five
 * ReportDataBus streams and moves each onto the main thread. A consumer handles each stream, sets
 * the visibility of the four areas and fills in the area it shows. Every subscription goes into
 * one CompositeDisposable, which is released in onDestroy and not on detach. Each consumer keeps
 * the View that was passed to setupView.
 */
package com.ralrolix.reports.enummap.layout

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.ralrolix.reports.R
import com.ralrolix.reports.R.id as ResourceIds
import com.ralrolix.reports.dashboard4.DashboardTopListIemViewModel
import com.ralrolix.reports.dashboard4.TopListItem
import com.ralrolix.reports.selection.BaseController
import com.ralrolix.reports.selection.addDivider
import com.ralrolix.reports.selection.getStringResource
import com.ralrolix.reports.selection.requireContext
import com.ralrolix.reports.views.highchart.AccuChart
import com.bluelinelabs.conductor.Controller
import app.dashboard.model.HighChartViewModel
import app.dashboard.model.MetricViewModel
import app.dashboard.model.TopListViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.plusAssign
import timber.log.Timber

/**
 * Shows the chart, list or metric data of a report as it arrives on [ReportDataBus].
 */
class ReportController(bundle: Bundle) : BaseController(bundle) {
    /**
     * Holds the five subscriptions made in setupView. Once it is disposed in onDestroy, RxJava
     * disposes anything added to it later straight away.
     */
    private val disposables = CompositeDisposable()

    override fun setupView(view: View) {
        // With RETAIN_DETACH, Conductor keeps this view while the controller is detached. The
        // consumers below keep a reference to that view.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH

        // rx observables
        disposables += ReportDataBus
                .chartData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChartDataConsumer(view), Consumer {
                    // An error ends this subscription for good, so no chart data arrives after it
                    // until setupView subscribes again. The user sees only the short toast.
                    Timber.d(it)
                    Toast.makeText(requireContext(), getStringResource(R.string.error_load_chart_data), Toast.LENGTH_SHORT).show()
                })


        // List errors get their own message, but the handling is the same as for chart errors
        // above.
        disposables += ReportDataBus
                .listData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListDataConsumer(view), Consumer {
                    Timber.d(it)
                    Toast.makeText(requireContext(), getStringResource(R.string.error_load_list_data), Toast.LENGTH_SHORT).show()
                })


        // The metric stream follows the same pattern, with the metric error message.
        disposables += ReportDataBus
                .metricData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MetricDataConsumer(view), Consumer {
                    Timber.d(it)
                    Toast.makeText(requireContext(), getStringResource(R.string.error_load_metric_data), Toast.LENGTH_SHORT).show()
                })


        // noData and onlyTableData share the generic report error message, and their consumers
        // produce the same screen.
        disposables += ReportDataBus
                .noData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(NoDataConsumer(view), Consumer {
                    Timber.d(it)
                    Toast.makeText(requireContext(), getStringResource(R.string.error_load_report_data), Toast.LENGTH_SHORT).show()
                })


        disposables += ReportDataBus
                .onlyTableData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OnlyTableDataConsumer(view), Consumer {
                    Timber.d(it)
                    Toast.makeText(requireContext(), getStringResource(R.string.error_load_report_data), Toast.LENGTH_SHORT).show()
                })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Dispose runs after super.onDestroy, and this is the only place the five subscriptions
        // are ever released.
        disposables.dispose()
    }

    /**
     * Ignores a null model. Otherwise it leaves only the chart visible and gives it the new model.
     */
    private class ChartDataConsumer(private val view: View) : Consumer<HighChartViewModel> {
        override fun accept(model: HighChartViewModel?) {
            model?.let {
                view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.GONE
                view.findViewById<AccuChart>(ResourceIds.highchart).visibility = View.VISIBLE
                view.findViewById<Group>(ResourceIds.metric_group).visibility = View.GONE
                view.findViewById<Group>(ResourceIds.list_group).visibility = View.GONE

                with(view.findViewById<AccuChart>(ResourceIds.highchart)) {
                    // The chart gets its view first, then the model, then render. It receives the
                    // same highchart view that this block is running on.
                    setChartView(view.findViewById(ResourceIds.highchart))
                    setModel(it)
                    render()
                }
            }
        }
    }

    /**
     * Ignores a null model. Either fills a numbered list from it.records or shows no_chart_label
     * when there are no records.
     */
    private class ListDataConsumer(private val view: View) : Consumer<TopListViewModel> {
        override fun accept(model: TopListViewModel?) {
            model?.let {
                view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.GONE
                view.findViewById<Group>(ResourceIds.metric_group).visibility = View.GONE
                view.findViewById<AccuChart>(ResourceIds.highchart).visibility = View.GONE

                // The header labels are set before records is checked, so they update even when
                // the list turns out to be empty.
                view.findViewById<AppCompatTextView>(ResourceIds.product_type_label).text = it.xAxisLabel
                view.findViewById<AppCompatTextView>(ResourceIds.product_total_label).text = it.yAxisLabel

                if (it.records.any()) {
                    view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.GONE
                    view.findViewById<Group>(ResourceIds.list_group).visibility = View.VISIBLE

                    // setup the adapter and layout manager
                    val adapter = FastItemAdapter<TopListItem>()
                    // Each emission gets a new adapter and layout manager, and the previous
                    // adapter's items are replaced along with it.
                    with(view.findViewById<RecyclerView>(ResourceIds.list_recycler)) {
                        layoutManager = LinearLayoutManager(context)
                        addDivider()
                        this.adapter = adapter
                    }

                    // create and add the generated list
                    val list = mutableListOf<TopListItem>()
                    // Rank numbers start at 1, so the third record, at index 2, is shown as "3".
                    // Each record supplies its type from first and its total from second.
                    it.records.forEachIndexed { index, record ->
                        list.add(TopListItem(DashboardTopListIemViewModel(
                                index = (index + 1).toString(),
                                productType = record.first,
                                productTotal = record.second
                        )))
                    }
                    // set replaces all items in the adapter with this list, in the order of the
                    // records.
                    adapter.set(list)
                } else {
                    // With no records, only the label is made visible and list_group is hidden.
                    view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.VISIBLE
                    // Hiding list_group here keeps a list from an earlier emission from staying on
                    // screen.
                    view.findViewById<Group>(ResourceIds.list_group).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ignores a null model. Shows only metric_group and fills it with the model's value and
     * description text.
     */
    private class MetricDataConsumer(private val view: View) : Consumer<MetricViewModel> {
        override fun accept(model: MetricViewModel?) {
            model?.let {
                view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.GONE
                view.findViewById<AccuChart>(ResourceIds.highchart).visibility = View.GONE
                view.findViewById<Group>(ResourceIds.list_group).visibility = View.GONE
                view.findViewById<Group>(ResourceIds.metric_group).visibility = View.VISIBLE

                with(view) {
                    findViewById<AppCompatTextView>(ResourceIds.value_label).text = it.value
                    findViewById<AppCompatTextView>(ResourceIds.description_label).text = it.description
                }
            }
        }
    }

    /**
     * The Unit value is ignored. Each signal shows only no_chart_label and hides the chart, list
     * and metric areas.
     */
    private class NoDataConsumer(private val view: View) : Consumer<Unit> {
        override fun accept(t: Unit?) {
            view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.VISIBLE
            view.findViewById<AccuChart>(ResourceIds.highchart).visibility = View.GONE
            view.findViewById<Group>(ResourceIds.list_group).visibility = View.GONE
            view.findViewById<Group>(ResourceIds.metric_group).visibility = View.GONE
        }
    }

    /**
     * Gives exactly the same visibility as NoDataConsumer, so a table-only report looks like an
     * empty one here.
     */
    private class OnlyTableDataConsumer(private val view: View) : Consumer<Unit> {
        override fun accept(t: Unit?) {
            view.findViewById<AppCompatTextView>(ResourceIds.no_chart_label).visibility = View.VISIBLE
            view.findViewById<AccuChart>(ResourceIds.highchart).visibility = View.GONE
            view.findViewById<Group>(ResourceIds.list_group).visibility = View.GONE
            view.findViewById<Group>(ResourceIds.metric_group).visibility = View.GONE
        }
    }

    /**
     * The consumers look up their ids in this layout, so the layout must contain every id used
     * above.
     */
    override fun getLayoutId(): Int =
        R.layout.controller_report
}
