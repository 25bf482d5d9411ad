package com.ralrolix.reports.enummap.layout

import com.ralrolix.models.report.report.Sort
import app.dashboard.model.HighChartViewModel
import app.dashboard.model.MetricViewModel
import app.dashboard.model.TopListViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Bus for passing report data between the report screens and their models.
 */
object ReportDataBus {
    /**
     * Requests loading of the parent table data. The latest request is replayed to new subscribers.
     */
    val loadParentTableData: BehaviorSubject<TableData> by lazy {
        // Created on first access by a synchronized lazy. As a BehaviorSubject it gives a new
        // subscriber the latest request at once; before the first request it gives nothing.
        BehaviorSubject.create<TableData>()
    }

    /**
     * Requests loading of the child table data for a selected parent table item.
     */
    val loadChildTableData: PublishSubject<Int> by lazy {
        // Publish subjects replay nothing: a value sent before a subscriber arrives is lost to it.
        PublishSubject.create<Int>()
    }

    /**
     * Emitted when the report has only table data and nothing to chart.
     */
    val onlyTableData: PublishSubject<Unit> by lazy {
        PublishSubject.create<Unit>()
    }

    /**
     * Sort requests for the table data.
     */
    val sortTableData: PublishSubject<Pair<Int, Sort>> by lazy {
        PublishSubject.create<Pair<Int, Sort>>()
    }

    /**
     * Chart data to display.
     */
    val chartData: PublishSubject<HighChartViewModel> by lazy {
        // ReportController subscribes in setupView, so chart data sent before then never reaches
        // it.
        PublishSubject.create<HighChartViewModel>()
    }

    /**
     * List data to display as a numbered list.
     */
    val listData: PublishSubject<TopListViewModel> by lazy {
        PublishSubject.create<TopListViewModel>()
    }

    /**
     * A single metric value with its description.
     */
    val metricData: PublishSubject<MetricViewModel> by lazy {
        PublishSubject.create<MetricViewModel>()
    }

    /**
     * Emitted when there is no report data to display.
     */
    val noData: PublishSubject<Unit> by lazy {
        PublishSubject.create<Unit>()
    }

    /**
     * Requests a refresh of the report data.
     */
    val refreshData: PublishSubject<String> by lazy {
        PublishSubject.create<String>()
    }
}
